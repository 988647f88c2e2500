/*
 * Receives each trashList value from the view model, replaces trashItems in place and redraws both
 * adapters. It then shows the empty-state views and hides search, or the reverse, depending on
 * whether the list is empty. Every delivery also leaves selection mode and hides both loading
 * indicators, so a reload drops any earlier selection.
 */
package com.velvatra.fileexplorer.file.ui.main.category.trash

import android.view.View
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import timber.log.Timber

class TrashListUpdater(
    private val fragment: TrashFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null value is ignored and leaves the screen unchanged, including a visible loading
        // overlay.
        val list = p1 as List<ItemTrash>?
        list?.let {
            fragment.trashItems.clear()
            fragment.trashItems.addAll(it)
            Timber.d("devnote: list trash: ${fragment.trashItems}")
            fragment.refreshAdapters()

            // update view
            if (fragment.trashItems.isNotEmpty()) {
                fragment.binding.layoutEmpty.visibility = View.GONE
                fragment.binding.tvListEmptyMess.visibility = View.GONE
                fragment.binding.imgSearch.visibility = View.VISIBLE
            } else {
                fragment.binding.layoutEmpty.visibility = View.VISIBLE
                fragment.binding.tvListEmptyMess.visibility = View.VISIBLE
                fragment.binding.imgSearch.visibility = View.GONE
            }
            fragment.isSelectionMode = false
            fragment.setSelectionMode(fragment.isSelectionMode)
            fragment.binding.loadingProgress.visibility = View.GONE
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility =
                View.GONE
        }
    }
}
