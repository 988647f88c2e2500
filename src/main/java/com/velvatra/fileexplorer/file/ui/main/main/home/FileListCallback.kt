/*
 * Applies each recent-files list to the home screen. It shows the recent section, and shows the
 * list only when it is non-empty. It copies the items into the fragment's list, marks favourites
 * and refreshes the adapter, then hides the activity's loading layout.
 */
package com.velvatra.fileexplorer.file.ui.main.main.home

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FileListCallback(private val fragment: HomeFragment) : (List<FileItem>?) -> Unit {
    /**
     * A null list is ignored, so the loading layout stays visible until a real list arrives.
     */
    override fun invoke(value: List<FileItem>?) {
        value?.let {
            if (it.isEmpty()){
                fragment.binding.layoutRecent.visibility = View.VISIBLE
                fragment.binding.rvRecent.visibility = View.GONE
            }else{
                fragment.binding.layoutRecent.visibility = View.VISIBLE
                fragment.binding.rvRecent.visibility = View.VISIBLE
            }
            fragment.files.clear()
            fragment.files.addAll(it)

            fragment.files.forEach { fileItem ->
                fileItem.favourite = fragment.hasFileWithPath(fileItem.path)
            }

            fragment.adapter?.items = fragment.files
            fragment.adapter?.notifyDataSetChanged()
            (fragment.requireActivity() as MainActivity).binding.layoutLoading.visibility = View.GONE
        }
    }
}
