/*
 * Takes a freshly loaded folder listing and makes it the shown list. It copies the items into the
 * fragment's files, sorts them, marks favourites and pushes the listing onto the breadcrumb stack
 * with the current listState. It then records the visible list's scroll state and hides both
 * loading indicators. A null listing changes nothing.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import android.view.View
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.SavedState
import com.velvatra.fileexplorer.file.databinding.LoadingLayoutBinding
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FileListObserver(val fragment: FolderPasteFragment) : (List<FileItem>?) -> Unit {
    override fun invoke(backFiles: List<FileItem>?) {
        if (backFiles != null) {
            fragment.files.clear()
            fragment.files.addAll(backFiles)

            fragment.sortFiles()
            for(item in fragment.files){
                // Favourite flags are set on the items held in files, matched by path.
                item.favourite = fragment.hasFileWithPath(item.path)
            }
                // This pushed level is what BreadcrumbClickListener and the root button later
                // restore from.
                fragment.breadcrumbs.add(SavedState(backFiles, fragment.listState))

            val binding = fragment.binding as FolderBrowserBinding
            // Lưu trạng thái của LayoutManager
            if(binding.folderList.visibility == View.VISIBLE){
                val layoutManager = binding.folderList.layoutManager
                fragment.listState = layoutManager?.onSaveInstanceState()

            }
            else if(binding.folderThumbList.visibility == View.VISIBLE){
                val layoutManager = binding.folderThumbList.layoutManager
                fragment.listState = layoutManager?.onSaveInstanceState()
            }

            fragment.sortFiles()
            fragment.updateEmptyState()
            binding.loadingAnimation.visibility = View.GONE // Hide loading animation
            ((fragment.requireActivity() as MainActivity).binding as LoadingLayoutBinding).layoutLoading.visibility = View.GONE
        }
    }
}
