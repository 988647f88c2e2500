package com.velvatra.fileexplorer.file.ui.dialog.copy

/**
 * Coroutine that delegates the core copy/move logic to the dialog.
 */
class CopyUpdateCoroutine(val dialogRef: ProgressCopyMoveBottomSheetDialog) {

    /**
     * Same entry point as the refresh step.
     */
    suspend operator fun invoke() {
        dialogRef.apply {
            actionWithFile()
        }
    }
}
