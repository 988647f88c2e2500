/*
 * Drives the folder search screen from its SearchView. A submit hides the keyboard and records
 * typed queries in the recent list shared through "LIST_RECENT". It then starts a folder walk on
 * the IO dispatcher, whose result is posted to folderSearchLiveData for FolderListCallback.
 * queryFromHistory, set when a recent entry is replayed, is consumed here so replays are not
 * recorded again. Clearing the text switches the screen back to the recent list.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.ui.dialog.ListUtils
import com.velvatra.fileexplorer.file.ui.main.ListFolderSearch
import com.velvatra.fileexplorer.file.ui.main.search.PreferenceUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Handles search submit for the folder screen: records the query in the shared recent list, then
 * searches under currentPath or falls back to the recent list.
 */
class FolderQueryListener(
    private val fragment: FolderSearchFragment,
) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        with(fragment) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(requireActivity().currentFocus?.windowToken, 0)

            // A replayed query skips recording, and the flag is reset so the next typed submit is
            // recorded.
            if (!queryFromHistory) {
                if (query.isNotEmpty()) {
                    // Newest first, at most 20 entries; a repeated query moves to the front.
                    recentQueries.add(0, query)
                    if (recentQueries.size > 20) {
                        ListUtils.removeFromEnd(recentQueries, 1)
                    }
                    // The set keeps first occurrences in order. For example, adding "b" to
                    // ["a","b"] gives ["b","a","b"], which becomes ["b","a"].
                    recentQueries = recentQueries.toSet().toMutableList()
                    recentAdapter?.updateRecentSearches(recentQueries)
                    val jsonString = Gson().toJson(recentQueries)
                    PreferenceUtils.saveString(
                        PreferencesHolder.preferences,
                        "LIST_RECENT",
                        jsonString
                    )
                } else {
                    // An empty typed submit only shows the toast; the check below then skips the
                    // search.
                    showToast(getString(R.string.content_search_empty))
                }
            } else {
                queryFromHistory = false
            }

            if (query.isNotEmpty()) {
                binding.rcRecentSearch.visibility = View.GONE
                // The folder walk runs on IO; the result reaches FolderListCallback through
                // folderSearchLiveData.
                val viewModel = mainViewModel
                // Both are read once on the main thread, so the coroutine never touches the
                // fragment.
                val path = currentPath
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // postValue is used because this runs off the main thread.
                    viewModel.folderSearchLiveData.postValue(
                        ListFolderSearch(viewModel, path, query)().toMutableList()
                    )
                }
                binding.searchView.clearFocus()
                // The loading animation stays visible until the result callback hides it.
                binding.lottieLoading.visibility = View.VISIBLE
            } else {
                binding.rcRecentSearch.visibility = View.VISIBLE
                binding.rcListResultSearch.visibility = View.GONE
            }
        }

        // Returning true tells SearchView the submit was handled, so its default action does not
        // run.
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Only a fully cleared field resets the views. Returning false leaves SearchView's own
        // handling in place.
        if (newText.isEmpty()) {
            with(fragment) {
                binding.imageNoFile.visibility = View.GONE
                binding.tvNoFile.visibility = View.GONE
                binding.rcListResultSearch.visibility = View.GONE
                binding.rcRecentSearch.visibility = View.VISIBLE
            }
        }
        return false
    }
}
