/*
 * Applies a newly loaded favourites list to FavouriteFragment. It replaces the contents, re-sorts
 * with the current sortMode and shows either the list controls or the empty state. It then leaves
 * selection mode and hides both loading indicators. A null list changes nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.main.favourite

import android.view.View
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class ListLoadedCallback(
    private val fragment: FavouriteFragment
) : (List<ItemFavourite>?) -> Unit {

    override fun invoke(newList: List<ItemFavourite>?) {
        newList?.let {
            fragment.favourites.clear()
            fragment.favourites.addAll(it)
            // Sorting comes before setSelectionMode, which clears every selected flag on the new
            // items and refreshes the adapters again.
            FavouriteFragment.sortList(fragment)
            if (fragment.favourites.isNotEmpty()) {
                fragment.binding.ivEmpty.visibility = View.GONE
                fragment.binding.tvEmpty.visibility = View.GONE
                fragment.binding.ivSearch.visibility = View.VISIBLE
                fragment.binding.tvSort.visibility = View.VISIBLE
            } else {
                fragment.binding.ivEmpty.visibility = View.VISIBLE
                fragment.binding.tvEmpty.visibility = View.VISIBLE
                fragment.binding.ivSearch.visibility = View.GONE
                fragment.binding.tvSort.visibility = View.GONE
            }
            // Reset first so the adapters leave selection mode too.
            fragment.selectionPending = false
            fragment.setSelectionMode(false)
            fragment.binding.progressLoading.visibility = View.GONE
            (fragment.requireActivity() as MainActivity)
                .binding.layoutLoading.visibility = View.GONE
        }
    }
}
