/*
 * Only a true value leaves selection mode and clears clearSelection back to null; false and null
 * leave both the fragment and the event untouched.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

class SelectionClearObserver(private val fragment: SubFolderFragment) : (Boolean?) -> Unit {
    override fun invoke(clear: Boolean?) {
        clear?.let {
            if (it) {
                fragment.isSelectionMode = false
                fragment.setSelectionMode(false)
                fragment.mainViewModel.clearSelection.postValue(null)
            }
        }
    }
}
