/*
 * Reacts to the thumbnail adapter's actions in the paste browser, where only the select action
 * does anything. It opens the folder at that position through FolderPasteFragment.openFolder and
 * then stores the visible list's scroll state in listState, which FileListObserver reads when it
 * records a level.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderThumbAdapter

class FileItemListener(val fragment: FolderPasteFragment) : FolderThumbAdapter.FolderThumbActionListener {
    override fun onItemClick(position: Int, item: FileItem) {

    }
    override fun onMoreClick(position: Int, item: FileItem) {}
    override fun onItemLongClick(position: Int, item: FileItem) {}
    override fun onSelectClick(position: Int, item: FileItem) {
        FolderPasteFragment.openFolder(fragment, position)
        val binding = fragment.binding as FolderBrowserBinding
        // Lưu thông tin vị trí của RecyclerView
        if (binding.folderList.visibility == View.VISIBLE) {
            fragment.listState = binding.folderList.layoutManager?.onSaveInstanceState()
        } else if (binding.folderThumbList.visibility == View.VISIBLE) {
            fragment.listState = binding.folderThumbList.layoutManager?.onSaveInstanceState()
        }
    }
    override fun onThumbClick(position: Int, item: FileItem) {}
}
