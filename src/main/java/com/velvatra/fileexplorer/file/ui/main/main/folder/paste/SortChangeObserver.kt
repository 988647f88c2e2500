/*
 * Applies a sort order chosen elsewhere. For a matching item, it stores the index as the
 * fragment's sortMode, sorts the files again and updates the sort label. Other kinds are ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding

class SortChangeObserver(val fragment: FolderPasteFragment) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        // Kind 6 carries a new sort order
        if (item.kind == 6) {
            val sortType = item.index
            fragment.sortMode = sortType
            fragment.sortFiles()
            fragment.setSortLabel(
                (fragment.binding as FolderBrowserBinding).sortText,
                fragment.sortMode
            )
        }
    }
}
