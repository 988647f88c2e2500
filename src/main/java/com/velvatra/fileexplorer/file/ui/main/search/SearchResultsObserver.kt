/*
 * Observer that marks favourites, stores a copy of the list as the adapter's images and toggles
 * between results and the empty state. Unlike the other result observers it also hides the
 * activity's loading layout, and it updates the adapter after changing visibility rather than
 * before.
 */
package com.velvatra.fileexplorer.file.ui.main.search

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class SearchResultsObserver(private val fragment: SearchAllFileFragment) : (List<FileItem>?) -> Unit {

    override fun invoke(files: List<FileItem>?) {
        if (files != null) {
            if (files.isNotEmpty()) {
                // Favourite flags are set only for a non-empty list, since an empty one has
                // nothing to mark.
                for (file in files) {
                    file.favourite = fragment.hasFileWithPath(file.path)
                }
                fragment.binding.noFileImage.visibility = View.GONE
                fragment.binding.searchLabel.visibility = View.GONE
                fragment.binding.resultSearchList.visibility = View.VISIBLE
                fragment.binding.recentSearchList.visibility = View.GONE
            } else {
                // The empty state requires video, document, apk and all-files values to be
                // non-null and empty; the image value is not checked here.
                if (fragment.mainViewModel.videoSearchLiveData.value?.isEmpty() == true &&
                    fragment.mainViewModel.documentSearchLiveData.value?.isEmpty() == true &&
                    fragment.mainViewModel.apkSearchLiveData.value?.isEmpty() == true &&
                    fragment.mainViewModel.allFilesLiveData.value?.isEmpty() == true
                ) {
                    fragment.binding.noFileImage.visibility = View.VISIBLE
                    fragment.binding.searchLabel.visibility = View.VISIBLE
                    fragment.binding.resultSearchList.visibility = View.GONE
                    fragment.binding.recentSearchList.visibility = View.GONE
                }
            }
            fragment.resultAdapter?.images = files.toMutableList()
            fragment.resultAdapter?.notifyDataSetChanged()
            fragment.binding.loadingView.visibility = View.GONE
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
        }
    }

}
