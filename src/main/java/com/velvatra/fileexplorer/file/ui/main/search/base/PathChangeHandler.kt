package com.velvatra.fileexplorer.file.ui.main.search.base

import androidx.lifecycle.Observer

/**
 * Any non-null emission resets renamedPath so the path is not redelivered.
 */
class PathChangeHandler(private val fragment: BaseSearchCategoryFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        // Returning on null keeps the reset posted below from triggering this handler again.
        if (value == null) return
        fragment.mainViewModel.renamedPath.postValue(null)
    }
}
