/*
 * Callback contract for item events: click, long click, check and menu tap, each passing the
 * item's position and its FileItem.
 */
package com.velvatra.fileexplorer.file.interfaces

import com.velvatra.fileexplorer.file.data.model.FileItem

interface OnFileActionListener {
    fun onItemClick(position: Int, item: FileItem)
    fun onItemLongClick(position: Int, item: FileItem)
    fun onItemChecked(position: Int, item: FileItem)
    fun onItemMenuClick(position: Int, item: FileItem)
}
