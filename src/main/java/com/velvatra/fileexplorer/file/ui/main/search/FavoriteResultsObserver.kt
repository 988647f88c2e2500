/*
 * Observer that sets each file's favourite flag, gives the result adapter a copy of the list as
 * apps, and switches the search screen between the results list and the empty state. A null
 * emission is ignored entirely, so even the loading view stays visible.
 */
package com.velvatra.fileexplorer.file.ui.main.search

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem

class FavoriteResultsObserver(private val fragment: SearchAllFileFragment) : (List<FileItem>?) -> Unit {
    override fun invoke(files: List<FileItem>?) {
        if (files != null) {
            for (file in files) {
                file.favourite = fragment.hasFileWithPath(file.path)
            }
            // toMutableList builds a new list, so changes the adapter makes do not touch the
            // emitted list.
            fragment.resultAdapter?.apps = files.toMutableList()
            fragment.resultAdapter?.notifyDataSetChanged()
            if (files.isNotEmpty()) {
                fragment.binding.noFileImage.visibility = View.GONE
                fragment.binding.searchLabel.visibility = View.GONE
                fragment.binding.resultSearchList.visibility = View.VISIBLE
                fragment.binding.recentSearchList.visibility = View.GONE
            } else {
                // An empty list alone is not enough: the video, image, document and all-files
                // values must each be non-null and empty, otherwise the current views are left as
                // they are.
                if (
                    fragment.mainViewModel.videoSearchLiveData.value?.isEmpty() == true &&
                    fragment.mainViewModel.imageSearchLiveData.value?.isEmpty() == true &&
                    fragment.mainViewModel.documentSearchLiveData.value?.isEmpty() == true &&
                    fragment.mainViewModel.allFilesLiveData.value?.isEmpty() == true
                ) {
                    fragment.binding.noFileImage.visibility = View.VISIBLE
                    fragment.binding.searchLabel.visibility = View.VISIBLE
                    fragment.binding.resultSearchList.visibility = View.GONE
                    fragment.binding.recentSearchList.visibility = View.GONE
                }
            }
            fragment.binding.loadingView.visibility = View.GONE
        }
    }
}
