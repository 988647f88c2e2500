/*
 * When the reset flag arrives as true, it leaves the paste screen, clears the posted selection,
 * reapplies the view model's filters and clears the grid-view value. False or null does nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import com.velvatra.fileexplorer.file.ui.main.MainActivity

class ResetDataObserver(val fragment: FolderPasteFragment) : (Boolean?) -> Unit {
    override fun invoke(resetData: Boolean?) {
        if (resetData != null) {
            if (resetData) { // Thực hiện hành động tương ứng khi dữ liệu là true
                val activity = fragment.requireActivity() as MainActivity
                activity.navController?.popBackStack()
                fragment.mainViewModel.allItemsLiveData.postValue(null)
                timber.log.Timber.d("devuser: update list resetDataStorage")
                fragment.mainViewModel.applyFilters(fragment.requireContext())
                fragment.mainViewModel.isGridView.postValue(null)
            }
        }
    }
}
