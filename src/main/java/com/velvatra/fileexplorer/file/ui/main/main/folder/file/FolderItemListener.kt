/*
 * Routes FolderAdapter row events to SubFolderFragment and MainActivity. A tap opens the folder
 * and records the visible recycler's scroll state, the select action starts selection mode with
 * that row checked, the more action opens the edit-options dialog, a long press opens the item as
 * a file, and a thumbnail tap toggles selection.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import android.view.View
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderAdapter
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FolderItemListener(private val fragment: SubFolderFragment) : FolderAdapter.FolderActionListener {
    override fun onItemClick(position: Int) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000L)

        fragment.openFolder(position)

        // FolderListCallback pushes the state saved here together with the next listing.
        if (fragment.binding.rvFolderList.visibility == View.VISIBLE) {
            fragment.savedLayoutState = fragment.binding.rvFolderList.layoutManager?.onSaveInstanceState()
        } else if (fragment.binding.rvFolderGrid.visibility == View.VISIBLE) {
            fragment.savedLayoutState = fragment.binding.rvFolderGrid.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onSelectClick(position: Int) {
        fragment.isSelectionMode = true
        fragment.files[position].selected = true
        fragment.setSelectionMode(true)
        // Keeps the newly selected row in view in the list recycler.
        fragment.binding.rvFolderList.scrollToPosition(position)
    }

    override fun onMoreClick(position: Int) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000L)
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(fragment.files[position])
    }

    override fun onItemLongClick(position: Int) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000L)
        fragment.openItemFile(fragment.files[position])
    }

    override fun onThumbClick(position: Int) {
        fragment.toggleSelection(position)
    }
}
