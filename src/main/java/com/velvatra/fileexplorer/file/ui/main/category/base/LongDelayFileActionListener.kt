/*
 * Routes list item events to a BaseCategoryFragment. A click starts selection mode with that item
 * selected, a long click opens the file, a check shows the activity's option dialog and a menu
 * click toggles selection. Before opening a file or showing the dialog, it blocks touches on
 * MainActivity for DELAY_MILLIS.
 */
package com.velvatra.fileexplorer.file.ui.main.category.base

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.interfaces.OnFileActionListener
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class LongDelayFileActionListener(
    private val fragment: BaseCategoryFragment
) : OnFileActionListener {
    companion object {
        /**
         * 1000 ms of blocked touch, twice the delay used by ShortDelayFileActionListener.
         */
        private const val DELAY_MILLIS = 1000L
    }

    override fun onItemClick(position: Int, item: FileItem) {
        fragment.apply {
            isSelectionMode = true
            // position must be a valid index into the fragment's items, or this throws.
            items[position].selected = true
            updateSelectionUi(true)
        }
    }

    override fun onItemLongClick(position: Int, item: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(DELAY_MILLIS)
        fragment.openItemFile(item)
    }

    override fun onItemChecked(position: Int, item: FileItem) {
        (fragment.requireActivity() as MainActivity).disableTouchForMillis(DELAY_MILLIS)
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(item)
    }

    override fun onItemMenuClick(position: Int, item: FileItem) {
        BaseCategoryFragment.toggleItemSelection(fragment, position)
    }
}
