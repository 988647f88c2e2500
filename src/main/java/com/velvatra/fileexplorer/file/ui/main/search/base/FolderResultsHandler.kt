package com.velvatra.fileexplorer.file.ui.main.search.base

import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.data.model.FileItem

/**
 * Receives download folder search results; null is the reset value posted when a search screen
 * closes, so only real results reach showResults.
 */
class FolderResultsHandler(private val fragment: BaseSearchCategoryFragment) : Observer<List<FileItem>?> {
    /**
     * Empty lists pass the null check, so showResults receives them and must show its empty state.
     */
    override fun onChanged(value: List<FileItem>?) {
        if (value != null) {
            fragment.showResults(value)
        }
    }
}
