/*
 * Handles taps from the thumbnail folder adapter on the extract screen. Only the select button
 * acts: it opens the folder at that position and saves the scroll state of the visible list. The
 * other callbacks do nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import androidx.core.view.isVisible
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.FolderPickerBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderThumbAdapter

// Adapter listener for folder items
class ItemActionListener(
    private val fragment: ExtractFragment
) : FolderThumbAdapter.FolderThumbActionListener {

    override fun onItemClick(position: Int, item: FileItem) {
        // Do nothing
    }

    override fun onSelectClick(position: Int, item: FileItem) {
        fragment.navigateToFolder(position)

        // The list layout is checked before the grid.
        val visibleList = with(fragment.binding as FolderPickerBinding) {
            when {
                rvList.isVisible -> rvList
                rvGrid.isVisible -> rvGrid
                else -> null
            }
        }

        // If neither list is visible, the scroll state saved earlier is kept.
        if (visibleList != null) {
            fragment.savedLayoutState = visibleList.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onItemLongClick(position: Int, item: FileItem) {
    }

    override fun onThumbClick(position: Int, item: FileItem) {
    }

    override fun onMoreClick(position: Int, item: FileItem) {
    }
}
