/*
 * Any non-null value is consumed by posting null back to reset, with no other effect.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

class ResetObserver(private val fragment: SubFolderFragment): (Boolean?) -> Unit {
    override fun invoke(reset: Boolean?) {
        reset?.let {
            fragment.mainViewModel.reset.postValue(null)
        }
    }
}
