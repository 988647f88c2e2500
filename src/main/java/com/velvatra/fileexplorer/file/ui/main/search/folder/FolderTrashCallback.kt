/*
 * Reacts to a non-null trash result by showing the move-to-trash success toast, hiding the
 * activity's loading layer and then resetting moveCompleted by posting null.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FolderTrashCallback(
    private val fragment: FolderSearchFragment,
) : (Boolean?) -> Unit {

    override fun invoke(trash: Boolean?) {
        trash?.let {
            fragment.showToast(
                fragment.getString(R.string.move_trash_success)
            )
            (fragment.requireActivity() as MainActivity).binding
                .layoutLoading.visibility = View.GONE
            fragment.mainViewModel.moveCompleted.postValue(null)
        }
    }
}
