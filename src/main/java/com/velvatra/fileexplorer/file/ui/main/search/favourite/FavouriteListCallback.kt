/*
 * Applies a favourite search result list to the search fragment. A null list is ignored. Any other
 * list replaces the adapter's favourites, switches between the empty-state views and the result
 * list, and hides the loading animation.
 */
package com.velvatra.fileexplorer.file.ui.main.search.favourite

import android.view.View
import com.velvatra.fileexplorer.file.data.model.ItemFavourite

class FavouriteListCallback(
    private val fragment: FavouriteSearchFragment,
) : (List<ItemFavourite>?) -> Unit {

    override fun invoke(it: List<ItemFavourite>?) {
        it?.let {
            // When resultAdapter is null the data copy is skipped, but the views below still
            // switch.
            fragment.resultAdapter?.apply {
                favourites.clear()
                favourites.addAll(it)
                notifyDataSetChanged()
            }
            // For an empty list the no-file image and text replace the result list. The
            // recent-search list is hidden in both branches.
            if (it.size == 0) {
                with(fragment.binding) {
                    rcListResultSearch.visibility = View.GONE
                    imageNoFile.visibility = View.VISIBLE
                    tvNoFile.visibility = View.VISIBLE
                    rcRecentSearch.visibility = View.GONE
                }
            } else {
                with(fragment) {
                    binding.imageNoFile.visibility = View.GONE
                    binding.tvNoFile.visibility = View.GONE
                    binding.rcListResultSearch.visibility = View.VISIBLE
                    binding.rcRecentSearch.visibility = View.GONE
                }
            }

            with(fragment) {
                binding.lottieLoading.visibility = View.GONE
            }
        }
    }
}
