/*
 * For any non-null value, reloads currentPath in the view model. A non-empty navigation stack is
 * first handed to ListRemover.removeFromEnd. refreshPath is then cleared to null so the event is
 * handled once.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.ui.main.extract.ListRemover
import timber.log.Timber

class RefreshPathObserver(private val fragment: SubFolderFragment) : (Boolean?) -> Unit {
    override fun invoke(refresh: Boolean?) {
        refresh?.let {
            if (fragment.navigationStack.size > 0) {
                ListRemover.removeFromEnd(fragment.navigationStack, -1)
            }
            Timber.d("jdoe: current Path: ${fragment.currentPath}")
            fragment.mainViewModel.setPath(fragment.currentPath)
            fragment.mainViewModel.refreshPath.postValue(null)
        }
    }
}
