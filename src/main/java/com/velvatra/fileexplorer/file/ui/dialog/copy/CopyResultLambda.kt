/*
 * Reacts to a nullable Boolean result for ProgressCopyMoveBottomSheetDialog: null is ignored, true
 * launches CopyProgressCoroutine on the IO dispatcher, and false advances through the dialog's
 * pendingFiles queue, refreshing for the next entry or finishing with a toast, a grid-view update
 * and dismissal.
 */
package com.velvatra.fileexplorer.file.ui.dialog.copy

import com.velvatra.fileexplorer.file.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CopyResultLambda(
    private val dialog: ProgressCopyMoveBottomSheetDialog
) : Function1<Boolean?, Unit> {
    override fun invoke(result: Boolean?) {
        if (result == null) return
        if (result) {
            dialog.launchedJobs.add(dialog.coroutineScope.launch(Dispatchers.IO) {
                CopyProgressCoroutine(dialog)()
            })
        } else {
            // pendingFiles must hold at least one entry here, since removeAt(0) on an empty list
            // throws.
            dialog.pendingFiles.removeAt(0)
            if (dialog.pendingFiles.size > 0) {
                dialog.launchedJobs.add(dialog.coroutineScope.launch(Dispatchers.IO) {
                    CopyRefreshCoroutine(dialog)()
                })
            } else {
                dialog.showToast(dialog.getString(R.string.copy_success))
                dialog.mainViewModel.isGridView.postValue(true)
                dialog.dismiss()
            }
        }
    }
}
