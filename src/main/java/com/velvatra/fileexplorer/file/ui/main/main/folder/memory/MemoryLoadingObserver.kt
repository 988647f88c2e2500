/*
 * Shows the memory screen's loadingView for true and hides it with GONE for false, casting the
 * fragment's binding to FragmentMemoryBinding each time; a null value leaves the view untouched.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.memory

import android.view.View
import com.velvatra.fileexplorer.file.databinding.FragmentMemoryBinding

class MemoryLoadingObserver(
    val fragment: MemoryFragment
) : Function1<Boolean?, Unit> {
    override fun invoke(loading: Boolean?) {
        if (loading != null) {
            if (loading) {
                (fragment.binding as FragmentMemoryBinding).loadingView.visibility = View.VISIBLE
            } else {
                (fragment.binding as FragmentMemoryBinding).loadingView.visibility = View.GONE
            }
        }
    }
}
