/*
 * Applies a sort choice taken from a list item: it stores the order on the fragment, re-sorts the
 * files and updates the sort label, in that order; items of other kinds are ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.databinding.FragmentFolderFileBinding

class SortChangeObserver(private val fragment: SubFolderFragment) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        // Kind 6 carries a chosen sort order in its index
        if (item.kind == 6) {
            fragment.sortType = item.index
            fragment.sortFiles()
            val fileCount = (fragment.binding as FragmentFolderFileBinding).tvSort
            fragment.setSortLabel(fileCount, fragment.sortType)
        }
    }
}
