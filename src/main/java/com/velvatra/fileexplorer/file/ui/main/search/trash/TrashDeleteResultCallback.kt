package com.velvatra.fileexplorer.file.ui.main.search.trash

import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
 * Reacts to a permanent delete; unlike the move callback, only true shows success, and any
 * result hides the loading overlay.
 */
class TrashDeleteResultCallback(val fragment: TrashSearchFragment) : (Boolean?) -> Unit {

    override fun invoke(deleted: Boolean?) {
        if (deleted != null) {
            if (deleted) fragment.showToast(fragment.getString(R.string.delete_forever_success))
            val activity = fragment.requireActivity() as MainActivity
            val loadingBinding = activity.binding
            loadingBinding.layoutLoading.visibility = View.GONE
            val viewModel = fragment.mainViewModel
            // Posting null resets toggleState after the delete.
            viewModel.toggleState.postValue(null)
        }
    }
}
