/*
 * Opens a path in the sub-folder screen. A non-null link is put in a bundle under
 * CLICK_MEMORY_TO_SUB_FOLDER, the activity navigates to fragment_folder_sub with it, and both
 * loading overlays are hidden.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.memory

import android.os.Bundle
import android.view.View
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import timber.log.Timber

class FolderLinkObserver(private val fragment: MemoryFragment) : (String?) -> Unit {
    override fun invoke(link: String?) {
        link?.let {
            val bundle = Bundle().apply {
                putString("CLICK_MEMORY_TO_SUB_FOLDER", it)
            }
            // The link is cleared to null before navigating, so the stored link is not delivered
            // again and navigation is not repeated when an observer re-attaches.
            fragment.mainViewModel.pathRefreshed.postValue(null)
            Timber.d("jdoe: path link exxtract: $it")
            Timber.d("jdoe: path link exxtract: ${(fragment.requireActivity() as MainActivity).navHostFragment?.navController}")

            (fragment.requireActivity() as MainActivity).navHostFragment?.navController?.navigate(R.id.fragment_folder_sub, bundle)
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
            (fragment.requireActivity() as MainActivity).binding.layoutLoadingLink.visibility = View.GONE
        }
    }
}
