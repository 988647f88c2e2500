/*
 * Handles the result of moving items to the trash. Any non-null result, true or false, shows the
 * success toast and hides the activity's loading overlay.
 */
package com.velvatra.fileexplorer.file.ui.main.search.trash

import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class TrashMoveResultCallback(val fragment: TrashSearchFragment) : (Boolean?) -> Unit {

    override fun invoke(moved: Boolean?) {
        if (moved != null) {
            fragment.showToast(fragment.getString(R.string.move_trash_success))
            val activity = fragment.requireActivity() as MainActivity
            val loadingBinding = activity.binding
            loadingBinding.layoutLoading.visibility = View.GONE
            val viewModel = fragment.mainViewModel
            // Posting null clears the stored result once it has been handled.
            viewModel.moveCompleted.postValue(null)
        }
    }
}
