/*
 * Handles the trash search box. On submit it hides the keyboard and puts a non-empty query at the
 * front of the recent-search list, unless the fragment set ignoreNextQuery to skip one submit. It
 * saves that list as JSON under "LIST_RECENT", then starts the trash search through the view model
 * and shows the loading animation. When the text is cleared, the recent searches are shown in
 * place of the results.
 */
package com.velvatra.fileexplorer.file.ui.main.search.trash

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.ui.dialog.ListUtils
import com.velvatra.fileexplorer.file.ui.main.MainViewModel
import com.velvatra.fileexplorer.file.ui.main.searchTrash
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.google.gson.Gson
import kotlinx.coroutines.launch

class TrashSearchQueryListener(val fragment: TrashSearchFragment) :
    SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        val activity = fragment.requireActivity()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        // The flag skips only the recording of one query; the search further down still runs.
        if (fragment.ignoreNextQuery) {
            fragment.ignoreNextQuery = false
        } else {
            if (query.isNotEmpty()) {
                // This is the fragment's own list object, so the add below changes it in place
                // before a distinct copy replaces it.
                var updatedList: MutableList<String> = fragment.recentSearches
                if (updatedList.isNotEmpty()) {
                    updatedList.add(0, query)
                    // The size check counts duplicates too. Submitting a query that is already in
                    // a full list of 20 makes 21 entries and triggers the trim before distinct()
                    // removes the older copy.
                    if (updatedList.size > 20) {
                        ListUtils.removeFromEnd(updatedList, 1)
                    }
                    // distinct() keeps the first occurrence, so a repeated query moves to the
                    // front. For example, [b, a] after submitting a becomes [a, b, a], then [a,
                    // b].
                    updatedList = updatedList.distinct().toMutableList()
                    fragment.recentSearches = updatedList
                    fragment.recentSearchAdapter?.updateRecentSearches(updatedList)
                    val jsonString = Gson().toJson(updatedList)
                    PreferenceUtils.saveString(PreferencesHolder.preferences, "LIST_RECENT", jsonString)
                } else {
                    updatedList.add(0, query)
                    updatedList = updatedList.distinct().toMutableList()
                    fragment.recentSearches = updatedList
                    fragment.recentSearchAdapter?.updateRecentSearches(updatedList)
                    val jsonString = Gson().toJson(updatedList)
                    PreferenceUtils.saveString(PreferencesHolder.preferences, "LIST_RECENT", jsonString)
                }
            } else {
                // An empty submit only shows a toast and leaves the saved list unchanged.
                fragment.showToast(fragment.getString(R.string.content_search_empty))
            }
        }

        val binding = fragment.binding
        // The search runs only for non-empty text; an empty submit returns to the recent-search
        // list.
        if (query.isNotEmpty()) {
            binding.rcRecentSearch.visibility = View.GONE
            val viewModel: MainViewModel = fragment.mainViewModel
            viewModel.searchTrash(query)
            binding.searchView.clearFocus()
            binding.lottieLoading.visibility = View.VISIBLE
        } else {
            binding.rcRecentSearch.visibility = View.VISIBLE
            binding.rcListResultSearch.visibility = View.GONE
        }
        // Returning true marks the submit as handled, so SearchView does not run its default
        // action.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isEmpty()) {
            val binding = fragment.binding
            binding.imageNoFile.visibility = View.GONE
            binding.tvNoFile.visibility = View.GONE
            binding.rcListResultSearch.visibility = View.GONE
            binding.rcRecentSearch.visibility = View.VISIBLE
        }
        // Returning false leaves the text change to SearchView's default handling.
        return false
    }
}
