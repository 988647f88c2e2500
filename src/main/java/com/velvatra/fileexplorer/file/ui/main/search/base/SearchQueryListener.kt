/*
 * Responds to the search field. A submit hides the keyboard, saves the query to history unless
 * skipRecentSave is set, starts the category search and shows the loading animation. Clearing the
 * text brings back the recent list.
 */
package com.velvatra.fileexplorer.file.ui.main.search.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.ui.dialog.ListUtils
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.google.gson.Gson

class SearchQueryListener(private val fragment: BaseSearchCategoryFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        (fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            fragment.requireActivity().currentFocus?.windowToken,
            0
        )
        // When a recent entry was picked, the flag is used up here, so the next typed query is
        // saved again.
        if (!fragment.skipRecentSave) {
            if (query.isNotEmpty()) {
                // Add each search query to the list of recent queries
                if (query.isNotEmpty()) {
                    // With history [a, b], submitting b gives [b, a, b] and then [b, a]. A
                    // repeated query moves to the front instead of being duplicated.
                    if (fragment.recentQueries.isNotEmpty()){
                        // Newest query goes first, with at most 20 entries: when the list grows to
                        // 21, one entry is trimmed by ListUtils.removeFromEnd before
                        // duplicates are removed.
                        fragment.recentQueries.add(0, query)
                        if (fragment.recentQueries.size > 20) {
                            ListUtils.removeFromEnd(fragment.recentQueries, 1)
                        }
                        // Drop duplicated queries.
                        fragment.recentQueries = fragment.recentQueries.distinct().toMutableList()
                        // The adapter and preferences both get the deduplicated list.
                        fragment.recentAdapter?.updateRecentSearches(fragment.recentQueries)

                        val gson = Gson()
                        val json = gson.toJson(fragment.recentQueries)
                        PreferenceUtils.saveString(
                            PreferencesHolder.preferences,
                            "LIST_RECENT",
                            json
                        )
                    }else{
                        // No recent queries yet
                        fragment.recentQueries.add(0, query)
                        // Drop duplicated queries.
                        fragment.recentQueries = fragment.recentQueries.distinct().toMutableList()
                        fragment.recentAdapter?.updateRecentSearches(fragment.recentQueries)

                        val gson = Gson()
                        val json = gson.toJson(fragment.recentQueries)
                        PreferenceUtils.saveString(
                            PreferencesHolder.preferences,
                            "LIST_RECENT",
                            json
                        )
                    }

                }
            } else {
                // Show a toast message indicating that the search content cannot be empty
                fragment.showToast(fragment.getString(R.string.content_search_empty))
            }
        } else {
            // Don't save it again when pressing a recent query
            fragment.skipRecentSave = false
        }


        // An empty submit starts no search and shows no loading animation.
        if (query.isNotEmpty()) {
            // 0 image, 1 video, 2 document, 3 music, 4 apk, 5 download, 6 searchZip. Any other
            // value starts nothing but still shows the loading animation.
            when (fragment.categoryType) {
                0 -> {
                    fragment.mainViewModel.searchImage(fragment.binding.searchView.query.toString())
                }

                1 -> {
                    fragment.mainViewModel.searchVideo(fragment.binding.searchView.query.toString())
                }

                2 -> {
                    fragment.mainViewModel.searchDocument(fragment.binding.searchView.query.toString())
                }

                4 -> {
                    fragment.mainViewModel.searchApk(fragment.binding.searchView.query.toString())
                }

                5 -> {
                    fragment.mainViewModel.searchDownload(fragment.binding.searchView.query.toString())
                }

                3 -> {
                    fragment.mainViewModel.searchMusic(fragment.binding.searchView.query.toString())
                }

                // Category 6 calls searchZip; the fragment reads its results from
                // folderFilesLiveData.
                6 -> {
                    fragment.mainViewModel.searchZip(fragment.binding.searchView.query.toString())
                }
            }

            // The animation stays visible until showResults hides it.
            fragment.binding.searchView.clearFocus()
            fragment.binding.lottieLoading.isVisible = true
        }
        // Returning true marks the submit as handled, so SearchView skips its default action.
        return true
    }

    /**
     * Only empty text changes the screen. Typing never searches on its own; a search waits for a
     * submit.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isEmpty()) {
            fragment.binding.run {
                imageNoFile.isVisible = false
                tvNoFile.isVisible = false
                rcListResultSearch.isVisible = false
                rcRecentSearch.isVisible = true
            }
        }
        return false
    }

}
