package com.velvatra.fileexplorer.file.ui.main.capacity

import android.view.View
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
 * Observer of the rename result. Null is the reset value posted below, so only real results hide
 * the activity's loading overlay.
 */
class FragmentFlagListener(private val fragment: CapacityFragment) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        // The null posted below comes back to this observer, and let skips it, so the overlay is
        // hidden once per result.
        success?.let {
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
            // Resetting to null keeps a retained value from replaying to a later observer.
            fragment.mainViewModel.renameSuccess.postValue(null)
        }
    }
}
