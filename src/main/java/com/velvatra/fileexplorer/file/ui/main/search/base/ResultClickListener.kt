/*
 * Sends taps on a search result to the fragment's openItemFile. The overflow button does the same
 * in every category, after writing a debug log line.
 */
package com.velvatra.fileexplorer.file.ui.main.search.base

import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.adapter.recycler.search.SearchFileAdapter
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.search.base.BaseSearchCategoryFragment.Companion.DEFAULT_CATEGORY
import timber.log.Timber

class ResultClickListener(private val fragment: BaseSearchCategoryFragment) :
    SearchFileAdapter.FileItemListener {
    override fun onItemClick(position: Int, item: FileItem) {
        fragment.openItemFile(item)
    }

    override fun onMoreClick(position: Int, item: FileItem) {
        Timber.d("searchdev: ")
        if (fragment.categoryType == DEFAULT_CATEGORY) {
            fragment.openItemFile(item)
        } else {
            fragment.openItemFile(item)
        }
    }
}
