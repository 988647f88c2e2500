/*
 * Handles taps from the favourite list adapter for FavouriteFragment. Each ItemFavourite is
 * converted to a FileItem marked favourite and not trashed, then sent to MainActivity's edit
 * dialog or the fragment's openItemFile, with touch disabled for 1000 ms first. A directory is
 * opened by posting its path to mainViewModel instead. A delete request switches the fragment into
 * selection mode with that item preselected.
 */
package com.velvatra.fileexplorer.file.ui.main.main.favourite

import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.adapter.recycler.favourite.FavouriteListAdapter
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FavouriteItemListener(
    private val fragment: FavouriteFragment
) : FavouriteListAdapter.FavouriteListener {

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

    override fun onSelectionToggle(index: Int, item: ItemFavourite) {
        // toggleSelection flips the flag, updates the select-all icon and the count label, then
        // refreshes both adapters.
        FavouriteFragment.toggleSelection(fragment, index)
    }

    override fun onMoreClick(index: Int, item: ItemFavourite) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        // Only plain files go to openItemFile; directories are reached through the shared view
        // model.
        if (!item.isDirectory) {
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
        } else {
            // postValue delivers on the main thread later, so observers see the path after this
            // call returns: MainFragment switches to the folder tab (currentPath), which opens
            // the folder holding it (pathLiveData).
            fragment.mainViewModel.currentPath.postValue(item.path)
            fragment.mainViewModel.pathLiveData.postValue(item.path)
        }
    }

    override fun onItemDelete(index: Int, item: ItemFavourite) {
        // selectionPending must be true before setSelectionMode so that refreshAdapters puts both
        // adapters into selection mode. index must be a valid position in favourites.
        fragment.selectionPending = true
        fragment.favourites[index].selected = true
        fragment.setSelectionMode(true)
    }
}
