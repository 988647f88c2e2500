/*
 * On any non-null result, hides the activity's loading layout and posts null to renameSuccess,
 * which the guard below then skips.
 */
package com.velvatra.fileexplorer.file.ui.main.search

import android.view.View
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class LoadingStateObserver(private val fragment: SearchAllFileFragment) : (Boolean?) -> Unit {
    override fun invoke(success: Boolean?) {
        if (success != null) {
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
            fragment.mainViewModel.renameSuccess.postValue(null)
        }
    }
}
