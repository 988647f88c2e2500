/*
 * Handles taps in the folder search's recent-search list. Tapping an entry sets queryFromHistory
 * and then submits that text through setQuery. Deleting removes the entry, saves the remaining
 * list as JSON under LIST_RECENT and refreshes the recent adapter.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.RecentSearchAdapter
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.google.gson.Gson

class FolderRecentListener(
    private val fragment: FolderSearchFragment,
) : RecentSearchAdapter.RecentSearchListener {

    override fun onItemClick(position: Int, text: String) {
        fragment.queryFromHistory = true
        fragment.binding.searchView.setQuery(text, true)
    }

    override fun onDeleteClick(position: Int) {
        with(fragment) {
            // Positions outside the list are ignored. For example, position 5 with five entries,
            // or -1, changes nothing.
            if (recentQueries.size > position && position > -1) {
                recentQueries.removeAt(position)
                val gson = Gson()
                val json = gson.toJson(recentQueries)
                PreferenceUtils.saveString(PreferencesHolder.preferences, "LIST_RECENT", json)
                recentAdapter?.updateRecentSearches(recentQueries)
            }
        }
    }
}
