/*
 * Runs on the search view's message queue, and mode selects one of two jobs. Mode 0 resubmits any
 * text already in the search box. Every other mode focuses the box and forces the soft keyboard
 * open. Both check isAdded first, because a posted runnable can run after the fragment has been
 * detached.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import android.content.Context
import android.view.inputmethod.InputMethodManager

class FolderFocusRunnable(
   private val fragment: FolderSearchFragment,
   private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                with(fragment) {
                    if (isAdded) {
                        val query = binding.searchView.query
                        // setQuery with submit set to true fires the query listener's submit
                        // again, so text left in the box is searched once more.
                        if (query != null && query.isNotEmpty()) {
                            timber.log.Timber.d("devuser: query: $query")
                            binding.searchView.setQuery(query, true)
                        }
                    }
                }
            }
            else -> {
                with(fragment) {
                    if (isAdded) {
                        binding.searchView.requestFocus()
                        (requireActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE
                        ) as InputMethodManager)
                            .toggleSoftInput(
                                InputMethodManager.SHOW_FORCED,
                                InputMethodManager.HIDE_IMPLICIT_ONLY
                            )
                    }
                }
            }
        }
    }
}
