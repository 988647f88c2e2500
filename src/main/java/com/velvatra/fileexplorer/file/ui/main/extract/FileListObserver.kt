/*
 * Applies a newly loaded folder listing to the extract fragment. It replaces and sorts the items,
 * marks favourites, and records a history entry that carries the last saved scroll state. It then
 * saves the scroll state of the visible list and hides both loading screens. A null list is
 * ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.SavedState
import com.velvatra.fileexplorer.file.databinding.FolderPickerBinding
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FileListObserver(private val fragment: ExtractFragment) : Function1<List<FileItem>?, Unit> {

    override fun invoke(items: List<FileItem>?) { items?.let {
        // Update folder content
        fragment.folderItems.clear()
        fragment.folderItems.addAll(it)

        fragment.sortFolderItems()

        // Update favourite state
        fragment.folderItems.forEach { item ->
            item.favourite = fragment.hasFileWithPath(item.path)
        }

        // Update history stack
        fragment.historyStack.add(
            SavedState(
                items = it,
                layoutState = fragment.savedLayoutState
            )
        )

        // Save scroll position of the visible list
        val visibleList = with(fragment.binding as FolderPickerBinding) {
            // The list view is checked before the grid; if neither is visible, savedLayoutState
            // keeps its old value.
            when {
                rvList.isVisible -> rvList
                rvGrid.isVisible -> rvGrid
                else -> null
            }
        }
        // The history entry pushed above holds the previous savedLayoutState; the new state is
        // saved only after that entry is added.
        if (visibleList != null) {
            fragment.savedLayoutState = visibleList.layoutManager?.onSaveInstanceState()
        }

        // Apply layout update
        fragment.sortFolderItems()
        fragment.updateEmptyState()

        // Hide loading screen
        (fragment.binding as FolderPickerBinding).layoutLoading.isVisible = false
        (fragment.requireActivity() as MainActivity).binding.layoutLoading.isGone = true
    }}
}
