package com.velvatra.fileexplorer.file.ui.main.main.home

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
 * Forwards recent-file actions to the fragment and activity: a tap or long press opens the file,
 * the more button its options; onItemClick and onItemMenuClick do nothing.
 */
class FileItemListener(private val fragment: HomeFragment) : OnFileActionListener {
    override fun onItemClick(position: Int, fileItem: FileItem) {
    }

    override fun onItemLongClick(position: Int, fileItem: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        fragment.openItemFile(fileItem)
    }

    override fun onItemChecked(position: Int, fileItem: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(1000)
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(fileItem)
    }

    override fun onItemMenuClick(position: Int, fileItem: FileItem) {
    }
}
