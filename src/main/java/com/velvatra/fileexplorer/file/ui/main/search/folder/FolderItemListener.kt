/*
 * Routes taps on folder search results back to the fragment. Every action first calls
 * disableTouchForMillis(1000) on the main activity. Item and more taps both open the item through
 * openItemFile. A select tap stores the item's path in selectedFolderPath and then pops the back
 * stack.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFolderAdapter
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FolderItemListener(
    private val fragment: FolderSearchFragment,
) : SearchFolderAdapter.FolderItemListener {

    override fun onItemClick(
        position: Int,
        item: FileItem,
    ) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        fragment.openItemFile(item)
    }

    override fun onSelectClick(
        position: Int,
        item: FileItem,
    ) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        // Assigning value sets the path synchronously, so it is in place before popBackStack runs.
        fragment.mainViewModel.selectedFolderPath.value = item.path
        (fragment.requireActivity() as MainActivity).navController?.popBackStack()
    }

    override fun onMoreClick(position: Int, item: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        fragment.openItemFile(item)
    }
}
