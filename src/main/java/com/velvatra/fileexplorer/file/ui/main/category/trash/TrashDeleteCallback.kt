package com.velvatra.fileexplorer.file.ui.main.category.trash

import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

/**
Receives callback from Delete file when the delete is complete
 */
class TrashDeleteCallback(private val fragment: TrashFragment) : (Boolean?) -> Unit  {



    /**
     * Null is the reset value posted below. A result hides the loading overlay and resets the
     * event; only success shows the toast.
     */
    override fun invoke(res: Boolean?) {
        res?.let {
            if (it) {
                fragment.showToast(fragment.getString(R.string.delete_forever_success))
            }
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.also { itLoading ->
                itLoading.visibility = View.GONE
            }
            fragment.mainViewModel.toggleState.postValue(null)
        }
    }
}
