package com.velvatra.fileexplorer.file.ui.dialog.copy

/**
 * Coroutine that runs the next copy/move step for the remaining files.
 */
class CopyRefreshCoroutine(val dialogRef: ProgressCopyMoveBottomSheetDialog) {

    /**
     * Calls back into actionWithFile, which continues the per-file loop.
     */
    suspend operator fun invoke() {
        dialogRef.apply {
            actionWithFile()
        }
    }
}
