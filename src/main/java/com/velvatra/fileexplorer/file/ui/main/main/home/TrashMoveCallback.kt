/*
 * On a true trash-move result, shows a success toast, hides the loading layout and clears the
 * result; false or null do nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class TrashMoveCallback(private val fragment: HomeFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let {
            if (it) {
                fragment.showToast(fragment.getString(R.string.move_trash_success))
                (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
                // Reset to null so a re-attached observer is not handed the same success again.
                fragment.mainViewModel.moveTrashResult.postValue(null)
            }
        }
    }
}
