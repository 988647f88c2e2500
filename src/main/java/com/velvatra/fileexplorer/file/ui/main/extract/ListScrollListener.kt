/*
 * Handles item taps from the folder adapter on the extract screen. A tap opens the folder at that
 * position and stores the scroll state of whichever view is visible, the list or the grid. The
 * remaining callbacks do nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import androidx.core.view.isVisible
import com.velvatra.fileexplorer.file.databinding.FolderPickerBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderAdapter

class ListScrollListener(private val fragment: ExtractFragment) : FolderAdapter.FolderActionListener {

    override fun onItemClick(position: Int) {
        fragment.navigateToFolder(position)

        val visibleList = with(fragment.binding as FolderPickerBinding) {
            when {
                rvList.isVisible -> rvList
                rvGrid.isVisible -> rvGrid
                else -> null
            }
        }

        // If neither list is visible, savedLayoutState keeps its earlier value.
        if (visibleList != null) {
            fragment.savedLayoutState = visibleList.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onSelectClick(position: Int) {
        // Do nothing
    }


    override fun onItemLongClick(position: Int) {

    }

    override fun onThumbClick(position: Int) {

    }

    override fun onMoreClick(position: Int) {

    }
}
