package com.velvatra.fileexplorer.file.ui.main.capacity

import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
 * Observer of the move-to-trash result. Null is the reset value posted below, so the toast shows
 * only for real events.
 */
class TrashResultListener(private val fragment: CapacityFragment) : (Boolean?) -> Unit {
    override fun invoke(moved: Boolean?) {
        moved?.let {
            // The toast and hiding the loading layout happen once per posted value. The null reset
            // below stops a re-attached observer from repeating them.
            fragment.showToast(fragment.getString(R.string.move_trash_success))
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
            // Posting null consumes the event so the toast does not repeat on re-observation.
            fragment.mainViewModel.moveCompleted.postValue(null)
        }
    }
}
