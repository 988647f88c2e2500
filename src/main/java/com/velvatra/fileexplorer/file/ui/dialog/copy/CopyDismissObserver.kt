package com.velvatra.fileexplorer.file.ui.dialog.copy

/**
 * Listens for dismiss-all signal; cancels all jobs and closes the dialog.
 */
class CopyDismissObserver(
    val dialogRef: ProgressCopyMoveBottomSheetDialog
) : (Boolean?) -> Unit {
    override fun invoke(shouldDismiss: Boolean?) {
        // Null and false do nothing; jobs are cancelled before the dialog closes.
        if (shouldDismiss == true) {
            dialogRef.apply {
                launchedJobs.forEach { it.cancel() }
                dismiss()
                mainViewModel.isGridView.postValue(true)
                mainViewModel.isSortedAsc.postValue(null)
            }
        }
    }
}
