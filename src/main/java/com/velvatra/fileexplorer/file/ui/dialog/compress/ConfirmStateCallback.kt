/*
 * Clears a true value from confirmEvent once the compress dialog sees it, so the answer is
 * consumed once.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

class ConfirmStateCallback(private val dialog: CompressFileDialog) :
    Function1<Boolean?, Unit> {
    override fun invoke(show: Boolean?) {
        if (show != null) {
            if (show) {
dialog.mainViewModel.confirmEvent.postValue(null)
            }
        }
    }

}
