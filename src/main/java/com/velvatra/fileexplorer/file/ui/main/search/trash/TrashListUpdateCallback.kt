/*
 * Shows a trash search result list: it refills the fragment's adapter, then switches between the
 * result list and the no-file views. The recent-search list and the loading animation are hidden
 * in both cases. A null list is ignored, so nothing on screen changes for it.
 */
package com.velvatra.fileexplorer.file.ui.main.search.trash

import android.view.View
import com.velvatra.fileexplorer.file.data.model.ItemTrash

class TrashListUpdateCallback(val fragment: TrashSearchFragment) :
    (List<ItemTrash>?) -> Unit {

    override fun invoke(items: List<ItemTrash>?) {
        if (items != null) {
            fragment.trashAdapter?.let { adapter ->
                adapter.trashItems.clear()
                adapter.trashItems.addAll(items)
                // The whole list is replaced, so one full data change notice is sent instead of
                // item-by-item updates.
                adapter.notifyDataSetChanged()
            }
            val binding = fragment.binding
            if (items.isNotEmpty()) {
                binding.imageNoFile.visibility = View.GONE
                binding.tvNoFile.visibility = View.GONE
                binding.rcListResultSearch.visibility = View.VISIBLE
                binding.rcRecentSearch.visibility = View.GONE
            } else {
                binding.rcListResultSearch.visibility = View.GONE
                binding.imageNoFile.visibility = View.VISIBLE
                binding.tvNoFile.visibility = View.VISIBLE
                binding.rcRecentSearch.visibility = View.GONE
            }
            binding.lottieLoading.visibility = View.GONE
        }
    }
}
