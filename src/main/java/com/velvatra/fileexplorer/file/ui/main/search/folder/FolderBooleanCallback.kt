/*
 * Hides the activity's loading layer when renameSuccess carries a value, then posts null back so
 * the value is handled once. A null emission does nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import android.view.View
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FolderBooleanCallback(
    private val fragment: FolderSearchFragment,
) : (Boolean?) -> Unit {

    override fun invoke(it: Boolean?) {
        it?.let {
            (fragment.requireActivity() as MainActivity)
                .binding.layoutLoading.visibility = View.GONE
            fragment.mainViewModel.renameSuccess.postValue(null)
        }
    }
}
