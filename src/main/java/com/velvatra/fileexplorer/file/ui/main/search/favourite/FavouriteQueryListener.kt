/*
 * Handles submit and text-change events from the favourites search box. On submit it hides the
 * keyboard and, unless queryFromHistory is set, puts the query at the front of the fragment's
 * recentQueries. It then saves that list as JSON under LIST_RECENT and starts a favourite search
 * through the main view model while the loading animation shows. queryFromHistory is shared
 * fragment state: it is cleared here after one submit, so the next typed query is recorded again.
 * Clearing the text brings back the recent-search list in place of the results.
 */
package com.velvatra.fileexplorer.file.ui.main.search.favourite

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.ui.dialog.ListUtils
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.google.gson.Gson

class FavouriteQueryListener(
    private val fragment: FavouriteSearchFragment,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        with(fragment) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)

            // A submit that comes from a history entry is not recorded again; the else branch only
            // resets the flag.
            if (!fragment.queryFromHistory) {
                if (query.isNotEmpty()) {
                    if (query.isNotEmpty()) {
                        if (recentQueries.isNotEmpty()) {
                            recentQueries.add(0, query)
                            // The list is capped by trimming one item from the end after the
                            // insert. For example, 20 saved queries plus the new one gives 21, and
                            // trimming brings it back to 20.
                            if (recentQueries.size > 20) {
                                ListUtils.removeFromEnd(recentQueries, 1)
                            }
                            // Going through a set keeps the first occurrence of each query.
                            // Resubmitting an older query therefore moves it to the front rather
                            // than duplicating it. The fragment's field is replaced with the new
                            // list, which is then passed to the adapter and saved.
                            recentQueries = recentQueries.toSet().toMutableList()
                            recentAdapter?.updateRecentSearches(recentQueries)
                            val gson = Gson()
                            val jsonString = gson.toJson(recentQueries)
                            PreferenceUtils.saveString(
                                PreferencesHolder.preferences,
                                "LIST_RECENT",
                                jsonString
                            )
                        } else {
                            recentQueries.add(0, query)
                            recentQueries = recentQueries.toSet().toMutableList()
                            recentAdapter?.updateRecentSearches(recentQueries)
                            val gson = Gson()
                            val jsonString = gson.toJson(recentQueries)
                            PreferenceUtils.saveString(
                                PreferencesHolder.preferences,
                                "LIST_RECENT",
                                jsonString
                            )
                        }
                    }
                } else {
                    showToast(getString(R.string.content_search_empty))
                }
            } else {
                fragment.queryFromHistory = false
            }

            // Runs for history submits too, so tapping a history entry still searches. An empty
            // query shows the recent list and hides the results instead.
            if (query.isNotEmpty()) {
                binding.rcRecentSearch.visibility = View.GONE
                mainViewModel.searchFavourite(query)
                binding.searchView.clearFocus()
                binding.lottieLoading.visibility = View.VISIBLE
            } else {
                binding.rcRecentSearch.visibility = View.VISIBLE
                binding.rcListResultSearch.visibility = View.GONE
            }
        }

        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isEmpty()) {
            with(fragment) {
                binding.imageNoFile.visibility = View.GONE
                binding.tvNoFile.visibility = View.GONE
                binding.rcListResultSearch.visibility = View.GONE
                binding.rcRecentSearch.visibility = View.VISIBLE
            }
        }
        // Returning false leaves the SearchView's default handling of text changes in place.
        return false
    }
}
