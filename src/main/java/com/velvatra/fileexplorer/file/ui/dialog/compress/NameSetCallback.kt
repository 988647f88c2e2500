/*
 * Shows a folder path posted to selectedFolderPath in the dialog's folder field, then clears the
 * value so it is applied only once.
 */
package com.velvatra.fileexplorer.file.ui.dialog.compress

class NameSetCallback(private val dialog: CompressFileDialog) :
    Function1<String?, Unit> {
    override fun invoke(it: String?) {
if (it != null) {
            dialog.binding.folderNameText.text = it
            dialog.mainViewModel.selectedFolderPath.postValue(null)
        }
    }

}
