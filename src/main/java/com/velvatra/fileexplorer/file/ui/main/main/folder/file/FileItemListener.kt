/*
 * Routes FolderThumbAdapter events to SubFolderFragment and MainActivity. A plain tap opens the
 * edit-options dialog for the item, the select action opens the item as a folder, the more action
 * starts selection mode, a long press opens the file, and a thumbnail tap toggles selection.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderThumbAdapter
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FileItemListener(private val fragment: SubFolderFragment) : FolderThumbAdapter.FolderThumbActionListener {
    override fun onItemClick(position: Int, fileItem: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000L)
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(fileItem)
    }

    override fun onSelectClick(position: Int, fileItem: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000L)

        fragment.openFolder(position)

        // Saves the scroll state of whichever recycler is showing, so FolderListCallback can store
        // it with the next listing and restore it.
        if (fragment.binding.rvFolderList.visibility == View.VISIBLE) {
            fragment.savedLayoutState = fragment.binding.rvFolderList.layoutManager?.onSaveInstanceState()
        } else if (fragment.binding.rvFolderGrid.visibility == View.VISIBLE) {
            fragment.savedLayoutState = fragment.binding.rvFolderGrid.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onMoreClick(position: Int, fileItem: FileItem) {
        fragment.isSelectionMode = true
        // The item is marked before selection mode is switched on, so the mode starts with this
        // item checked.
        fragment.files[position].selected = true
        fragment.setSelectionMode(true)
    }

    override fun onItemLongClick(position: Int, fileItem: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000L)
        fragment.openItemFile(fragment.files[position])
    }

    override fun onThumbClick(position: Int, fileItem: FileItem) {
        fragment.toggleSelection(position)
    }
}
