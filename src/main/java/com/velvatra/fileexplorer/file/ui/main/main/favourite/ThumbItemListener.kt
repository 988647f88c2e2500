/*
 * Handles taps from the favourite thumbnail adapter the same way FavouriteItemListener does,
 * converting each ItemFavourite to a FileItem marked favourite and not trashed before passing it
 * on. It differs in onMoreClick, which hands every item, directory or not, to openItemFile.
 */
package com.velvatra.fileexplorer.file.ui.main.main.favourite

import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite.FavouriteListAdapter
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class ThumbItemListener(
    private val fragment: FavouriteFragment
) : FavouriteListAdapter.FavouriteListener {

    /**
     * Touch is blocked for 1000 ms through MainActivity before the edit dialog is shown.
     */
    override fun onItemClick(index: Int, item: ItemFavourite) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(
            FileItem(
                fileName = item.fileName,
                folderName = item.folderName,
                timeAdded = item.timeAdded,
                fileType = item.fileType,
                path = item.path,
                size = item.fileSize,
                storageType = item.storageType,
                selected = item.selected,
                favourite = true,
                isDirectory = item.isDirectory,
                trashed = false,
                itemCount = item.modifiedTime
            )
        )
    }

    /**
     * The index comes from the grid adapter and must be a valid position in favourites, since
     * refreshAdapters filled the adapter from that list.
     */
    override fun onSelectionToggle(index: Int, item: ItemFavourite) {
        FavouriteFragment.toggleSelection(fragment, index)
    }

    override fun onMoreClick(index: Int, item: ItemFavourite) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        fragment.openItemFile(
            FileItem(
                fileName = item.fileName,
                folderName = item.folderName,
                timeAdded = item.timeAdded,
                fileType = item.fileType,
                path = item.path,
                size = item.fileSize,
                storageType = item.storageType,
                selected = item.selected,
                favourite = true,
                isDirectory = item.isDirectory,
                trashed = false,
                itemCount = item.modifiedTime
            )
        )
    }

    override fun onItemDelete(index: Int, item: ItemFavourite) {
        // Setting selectionPending first lets the refreshAdapters call inside setSelectionMode
        // switch both adapters into selection mode with this item already selected.
        fragment.selectionPending = true
        fragment.favourites[index].selected = true
        fragment.setSelectionMode(true)
    }
}
