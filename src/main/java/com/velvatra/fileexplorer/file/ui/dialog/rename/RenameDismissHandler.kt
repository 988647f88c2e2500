/*
 * Null is ignored; true dismisses the dialog, and any non-null value then posts null to
 * mainViewModel.isAdded, clearing it.
 */
package com.velvatra.fileexplorer.file.ui.dialog.rename

// Handler for dismiss signals.
class RenameDismissHandler(val dialog: RenameDialog) : (Boolean?) -> Unit {
    override fun invoke(shouldDismiss: Boolean?) {
        if (shouldDismiss == null) return

        if (shouldDismiss) {
            dialog.dismiss()
        }
        dialog.mainViewModel.isAdded.postValue(null)
    }
}
