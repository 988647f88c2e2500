package com.velvatra.fileexplorer.file.ui.main.search.base

import androidx.lifecycle.Observer

/**
 * Any emission, including null, resets renamedPath so the path is not redelivered.
 */
class PathChangeHandler(private val fragment: BaseSearchCategoryFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        fragment.mainViewModel.renamedPath.postValue(null)
    }
}
