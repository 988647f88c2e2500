/*
 * Handles taps on the recent-query list. Picking an entry submits it through the search view.
 * Deleting an entry removes it and saves the shorter list to preferences.
 */
package com.velvatra.fileexplorer.file.ui.main.search.base

import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.RecentSearchAdapter
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.google.gson.Gson

class RecentQueryListener(private val fragment: BaseSearchCategoryFragment) :
    RecentSearchAdapter.RecentSearchListener {
    /**
     * The flag must be set before setQuery, because submitting with true calls onQueryTextSubmit
     * immediately, and that call reads the flag.
     */
    override fun onItemClick(position: Int, text: String) {
        fragment.skipRecentSave = true
        fragment.binding.searchView.setQuery(text, true)
    }

    override fun onDeleteClick(position: Int) {
        // Stale positions are ignored: with 3 entries, only positions 0 to 2 remove anything.
        if (fragment.recentQueries.size > position && position > -1) {
            fragment.recentQueries.removeAt(position)
            val gson = Gson()
            val json = gson.toJson(fragment.recentQueries)
            PreferenceUtils.saveString(
                PreferencesHolder.preferences,
                "LIST_RECENT",
                json
            )
            fragment.recentAdapter?.updateRecentSearches(fragment.recentQueries)
        }
    }

}
