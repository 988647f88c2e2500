/*
 * Handles each non-null selectionMode value by hiding both loading indicators, then posts null
 * back so the value counts as consumed; the later null delivery is ignored.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import android.view.View
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class TrashStateUpdater(
    private val fragment: TrashFragment
) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val success = p1 as Boolean?
        success?.let {
            fragment.binding.loadingProgress.visibility = View.GONE
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility =
                View.GONE
            // Reset after consumed
            fragment.mainViewModel.selectionMode.postValue(null)
        }
    }
}
