package com.velvatra.fileexplorer.file.ui.dialog.copy

import com.velvatra.fileexplorer.file.R

/**
 * Coroutine that shows a success toast on the main thread when all files are processed.
 */
class CopySuccessCoroutine(val dialogRef: ProgressCopyMoveBottomSheetDialog) {

    operator fun invoke() {
        dialogRef.apply {
            // getString needs an attached fragment, so the toast is skipped once detached.
            if (isAdded) {
                showToast(getString(R.string.copy_success))
            }
        }
    }
}
