/*
 * Handles list item events exactly as LongDelayFileActionListener does, blocking touches on
 * MainActivity for 500 ms instead of one second before opening a file or showing the option
 * dialog. A click enters selection mode, a long click opens the file, a check shows options and a
 * menu click toggles selection.
 */
package com.velvatra.fileexplorer.file.ui.main.category.base

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class ShortDelayFileActionListener(private val fragment: BaseCategoryFragment) : OnFileActionListener {
    override fun onItemClick(position: Int, item: FileItem) {
        fragment.apply {
            isSelectionMode = true
            // position must index into the fragment's items, or this throws.
            items[position].selected = true
            updateSelectionUi(true)
        }
    }

    override fun onItemLongClick(position: Int, item: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(500)
        fragment.openItemFile(item)
    }

    override fun onItemChecked(position: Int, item: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(500)
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(item)
    }

    override fun onItemMenuClick(position: Int, item: FileItem) {
        BaseCategoryFragment.toggleItemSelection(fragment, position)
    }
}
