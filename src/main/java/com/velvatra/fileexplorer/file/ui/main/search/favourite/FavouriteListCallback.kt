package com.velvatra.fileexplorer.file.ui.main.search.favourite

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem

/**
 * Receives favourite search results; a null list means no update, so the screen is left unchanged.
 */
class FavouriteListCallback(
    private val fragment: FavouriteSearchFragment,
) : (List<FileItem>?) -> Unit {

    override fun invoke(it: List<FileItem>?) {
        it?.let {
            fragment.resultAdapter?.apply {
                favourites.clear()
                favourites.addAll(it)
                notifyDataSetChanged()
            }
            // An empty result shows the empty state and hides both lists.
            if (it.size == 0) {
                with(fragment.binding) {
                    rcListResultSearch.visibility = View.GONE
                    imageEmptyResult.visibility = View.VISIBLE
                    textEmptyResult.visibility = View.VISIBLE
                    rcRecentSearch.visibility = View.GONE
                }
            } else {
                with(fragment) {
                    binding.imageEmptyResult.visibility = View.GONE
                    binding.textEmptyResult.visibility = View.GONE
                    binding.rcListResultSearch.visibility = View.VISIBLE
                    binding.rcRecentSearch.visibility = View.GONE
                }
            }

            with(fragment) {
                // Hidden on every non-null result, empty or not.
                binding.layoutLoading.visibility = View.GONE
            }
        }
    }
}
