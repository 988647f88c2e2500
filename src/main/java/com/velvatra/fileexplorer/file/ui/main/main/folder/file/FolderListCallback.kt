/*
 * Receives a folder listing for SubFolderFragment and installs it. It records the listing on the
 * navigation stack, refreshes favourite flags, sorts, restores and then re-saves the scroll
 * position, resets selection mode, optionally scrolls to a linked path and hides both loading
 * views. A null listing is ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.SavedState
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import timber.log.Timber

class FolderListCallback(private val fragment: SubFolderFragment) : (MutableList<FileItem>?) -> Unit {
    override fun invoke(p1: MutableList<FileItem>?) {
        p1?.let { folder ->
            Timber.d("devtrace: list folder before: ${p1.size}   current path: ${fragment.currentPath}")
            // List inequality compares the elements, so an equal listing delivered again is not
            // pushed twice. The state pushed with the listing is the scroll position captured when
            // the folder was opened.
            if (fragment.files != folder) {
                // Push the new listing together with the current scroll state
                fragment.navigationStack.add(
                    SavedState(
                        folder,
                        fragment.savedLayoutState
                    )
                )
            }
            fragment.files = p1
            // Favourite flags are recomputed for each item from its path before sorting.
            fragment.files.forEach { fileItem ->
                fileItem.favourite =
                    fragment.hasFileWithPath(fileItem.path)
            }
            fragment.sortFiles()
            // Restores into the list if it is visible and into the grid otherwise.
            fragment.savedLayoutState?.let { layoutState ->
                if (fragment.binding.rvFolderList.visibility == View.VISIBLE) {
                    fragment.binding.rvFolderList.layoutManager?.onRestoreInstanceState(
                        layoutState
                    )
                } else {
                    fragment.binding.rvFolderGrid.layoutManager?.onRestoreInstanceState(
                        layoutState
                    )
                }
            }
            // Saving again after the restore keeps savedLayoutState in step with the recycler that
            // is now showing.
            if (fragment.binding.rvFolderList.visibility == View.VISIBLE) {
                fragment.savedLayoutState = fragment.binding.rvFolderList.layoutManager?.onSaveInstanceState()
            } else if (fragment.binding.rvFolderGrid.visibility == View.VISIBLE) {
                fragment.savedLayoutState = fragment.binding.rvFolderGrid.layoutManager?.onSaveInstanceState()
            }
            fragment.updateEmptyView()
            fragment.isSelectionMode = false
            fragment.setSelectionMode(false)

            // Scrolls both recyclers to the item whose path equals pathLink; when nothing matches,
            // the index is -1 and neither recycler moves.
            if (fragment.pathLink.isNotEmpty()) {
                val index = fragment.files.indexOfFirst { it.path == fragment.pathLink }
                if (index >= 0) {
                    fragment.binding.rvFolderList.scrollToPosition(index)
                    fragment.binding.rvFolderGrid.scrollToPosition(index)
                }
            }

            fragment.binding.loadingView.visibility = View.GONE
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility =
                View.GONE
        }
    }
}
