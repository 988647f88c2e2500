/*
 * Applies a sort choice from mainViewModel.sortEvent to FavouriteFragment, ignoring events of any
 * kind other than 6.
 */
package com.velvatra.fileexplorer.file.ui.main.main.favourite

import com.velvatra.fileexplorer.file.common.ListItem

class SortChangedCallback(
    private val fragment: FavouriteFragment
) : (ListItem) -> Unit {

    override fun invoke(event: ListItem) {
        if (event.kind == 6) {
            // sortMode is stored before sortList, which reads it.
            fragment.sortMode = event.index
            FavouriteFragment.sortList(fragment)
            fragment.setSortLabel(fragment.binding.tvSort, fragment.sortMode)
        }
    }
}
