/*
 * Does deferred work on the search view. setupView posts it once with 1 and once with
 * DEFAULT_CATEGORY. Both branches check isAdded first, because the post can run after the fragment
 * is detached, when binding and requireActivity would fail.
 */
package com.velvatra.fileexplorer.file.ui.main.search.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.velvatra.fileexplorer.file.ui.main.search.base.BaseSearchCategoryFragment.Companion.DEFAULT_CATEGORY
import timber.log.Timber

// DEFAULT_CATEGORY re-submits the current query; any other value focuses the search view and shows the keyboard.
class SearchViewTask(private val fragment: BaseSearchCategoryFragment, private val defaultCategory: Int) :
    Runnable {
    override fun run() {
        when (defaultCategory) {
            DEFAULT_CATEGORY -> {
                if (fragment.isAdded) {
                    val query: CharSequence? = fragment.binding.searchView.query
                    if (query != null && query.isNotEmpty()) {
                        Timber.d("searchdev: query: $query")
                        // Submitting with true runs onQueryTextSubmit again. That restarts the
                        // search and moves the query to the front of the history.
                        fragment.binding.searchView.setQuery(query, true)
                    }
                }
            }

            else -> {
                if (fragment.isAdded) {
                    fragment.binding.searchView.requestFocus()
                    val imm = fragment.requireActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
                }
            }
        }
    }

}
