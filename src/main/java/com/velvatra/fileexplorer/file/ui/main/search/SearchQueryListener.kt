/*
 * Handles search box input: clearing the text brings back the recent searches, and submitting
 * hides the keyboard, records the query and starts five searches on the shared main view model.
 * The loading view shown on submit is hidden again by the result observers when their lists
 * arrive.
 */
package com.velvatra.fileexplorer.file.ui.main.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import com.velvatra.fileexplorer.file.R

class SearchQueryListener(private val fragment: SearchAllFileFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.length == 0) {
            fragment.binding.noFileImage.visibility = View.GONE
            fragment.binding.searchLabel.visibility = View.GONE
            fragment.binding.resultSearchList.visibility = View.GONE
            fragment.binding.recentSearchList.visibility = View.VISIBLE
        }
        // Returning false leaves the SearchView's own handling of the change in place.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // The keyboard is hidden on every submit, empty or not, before any search starts.
        val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(fragment.requireActivity().currentFocus?.windowToken, 0)

        // suppressSearch skips recording for one submit and is then cleared; with query "cat" and
        // the flag set, no recent entry is added, the flag becomes false, and all five searches
        // still run.
        if (!fragment.suppressSearch) {
            if (query.isNotEmpty()) {
                fragment.addRecentSearch(query)
            } else {
                fragment.showToast(fragment.getString(R.string.content_search_empty))
            }
        } else {
            fragment.suppressSearch = false
        }

        if (query.isNotEmpty()) {
            fragment.binding.recentSearchList.visibility = View.GONE
            fragment.mainViewModel.searchVideo(query)
            fragment.mainViewModel.searchDocument(query)
            fragment.mainViewModel.searchImage(query)
            fragment.mainViewModel.searchApk(query)
            fragment.mainViewModel.searchAll(query)
            fragment.binding.loadingView.visibility = View.VISIBLE
            fragment.binding.searchView.clearFocus()
        } else {
            fragment.binding.recentSearchList.visibility = View.VISIBLE
        }
        // Returning true marks the submit as handled by this listener.
        return true
    }

}
