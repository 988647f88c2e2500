/*
 * Applies a folder search result to FolderSearchFragment. It marks each file's favourite flag by
 * path, replaces the adapter's folders, and shows either the empty state or the list. The recent
 * list and the loading animation are hidden in both cases.
 */
package com.velvatra.fileexplorer.file.ui.main.search.folder

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem

/**
 * Receives folder search results; a null list is the reset value, so the screen is left unchanged.
 */
class FolderListCallback(
    private val fragment: FolderSearchFragment,
) : (List<FileItem>?) -> Unit {

    override fun invoke(it: List<FileItem>?) {
        it?.let { files ->
            for (file in files) {
                // The flag is recomputed from hasFileWithPath on every delivery, replacing
                // whatever the search set.
                file.favourite = fragment.hasFileWithPath(file.path)
            }
            fragment.resultAdapter?.apply {
                // The list is cleared and refilled in place, then fully refreshed, because the
                // whole result is swapped at once.
                folders.clear()
                folders.addAll(files)
                notifyDataSetChanged()
            }
            with(fragment.binding) {
                if (files.isEmpty()) {
                    rcListResultSearch.visibility = View.GONE
                    imageNoFile.visibility = View.VISIBLE
                    tvNoFile.visibility = View.VISIBLE
                    rcRecentSearch.visibility = View.GONE
                } else {
                    imageNoFile.visibility = View.GONE
                    tvNoFile.visibility = View.GONE
                    rcListResultSearch.visibility = View.VISIBLE
                    rcRecentSearch.visibility = View.GONE
                }
                lottieLoading.visibility = View.GONE
            }
        }
    }
}
