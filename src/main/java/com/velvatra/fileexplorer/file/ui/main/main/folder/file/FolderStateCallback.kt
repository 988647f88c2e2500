/*
 * Reacts to a non-null state signal by republishing the current path, leaving selection mode and
 * posting null to the main view model's reset trigger.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import timber.log.Timber

class FolderStateCallback(private val fragment: SubFolderFragment) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        p1?.let {
            Timber.d("devtrace: current Path: ${fragment.currentPath}")
            fragment.mainViewModel.updateCurrentPath(fragment.currentPath)
            fragment.isSelectionMode = false
            fragment.setSelectionMode(false)
            fragment.mainViewModel.resetTrigger.postValue(null)
        }
    }
}
