package com.velvatra.fileexplorer.file.ui.main.search.base

import android.view.View
import androidx.lifecycle.Observer
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
 * Null is the reset value posted below, so only real results hide the activity's loading layer.
 */
class Requester(private val fragment: BaseSearchCategoryFragment) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // True and false both hide the loading layer; the null posted here comes back and is
        // skipped.
        if (value != null) {
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
            // Resetting to null keeps a retained value from replaying to a later observer.
            fragment.mainViewModel.isSuccess.postValue(null)
        }
    }
}
