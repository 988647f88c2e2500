/*
 * For any non-null value, hides the activity's loading overlay and then posts null back to
 * hideProgress, so an observer that re-attaches later does not act on the same event again.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.file

import android.view.View
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class HideProgressObserver(private val fragment: SubFolderFragment) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        value?.let {
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
            fragment.mainViewModel.hideProgress.postValue(null)
        }
    }
}
