/*
 * Handles the plain list adapter's actions in the paste browser, where only an item click acts. It
 * opens that folder and then saves the visible list's scroll state into listState, in the same way
 * as the select action of FileItemListener. The other actions are left empty.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import android.view.View
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.FolderAdapter

class LayoutStateItemListener(val fragment: FolderPasteFragment) : FolderAdapter.FolderActionListener {
    override fun onItemClick(position: Int) {
        FolderPasteFragment.openFolder(fragment, position)
        val binding = fragment.binding as FolderBrowserBinding
        // Lưu thông tin vị trí của RecyclerView
        if (binding.folderList.visibility == View.VISIBLE) {
            fragment.listState = binding.folderList.layoutManager?.onSaveInstanceState()
        } else if (binding.folderThumbList.visibility == View.VISIBLE) {
            fragment.listState = binding.folderThumbList.layoutManager?.onSaveInstanceState()
        }
    }
    override fun onMoreClick(position: Int) {}
    override fun onItemLongClick(position: Int) {}
    override fun onSelectClick(position: Int) {}
    override fun onThumbClick(position: Int) {}
}
