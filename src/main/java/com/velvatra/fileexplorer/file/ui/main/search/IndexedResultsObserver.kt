/*
 * Observer that sets each file's favourite flag, hands the adapter a fresh copy as videos, and
 * toggles between the results list and the empty state. Null emissions are dropped without
 * touching any view, including the loading view.
 */
package com.velvatra.fileexplorer.file.ui.main.search

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem

class IndexedResultsObserver(private val fragment: SearchAllFileFragment) : (List<FileItem>?) -> Unit {
    override fun invoke(files: List<FileItem>?) {
        if (files != null) {
            for (file in files) {
                file.favourite = fragment.hasFileWithPath(file.path)
            }
            // The adapter gets its own list from toMutableList, so later edits there leave the
            // emitted list unchanged.
            fragment.resultAdapter?.videos = files.toMutableList()
            fragment.resultAdapter?.notifyDataSetChanged()
            if (files.isNotEmpty()) {
                fragment.binding.noFileImage.visibility = View.GONE
                fragment.binding.searchLabel.visibility = View.GONE
                fragment.binding.resultSearchList.visibility = View.VISIBLE
                fragment.binding.recentSearchList.visibility = View.GONE
            } else {
                // The empty state appears only when image, document, apk and all-files values are
                // all non-null and empty; a null value, meaning nothing posted yet, keeps the
                // current views.
                if (
                    fragment.mainViewModel.imageSearchLiveData.value?.isEmpty() == true &&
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
            fragment.binding.loadingView.visibility = View.GONE
        }
    }
}
