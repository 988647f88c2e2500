/*
 * Takes the selection posted by the view model, copies it into the fragment's selectedFiles and
 * shows its count in the copy label. A null value leaves both unchanged.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding

class SelectedItemsObserver(val fragment: FolderPasteFragment) : (List<FileItem>?) -> Unit {
    override fun invoke(selectedItems: List<FileItem>?) {
        if (selectedItems != null) {
            fragment.selectedFiles.clear()
            fragment.selectedFiles.addAll(selectedItems)
            val binding = fragment.binding as FolderBrowserBinding
            // With 3 selected items, the count 3 sits between the two resource strings inside the
            // parentheses.
            binding.copyText.text = "${fragment.getString(R.string.copied)}(${fragment.selectedFiles.size}${fragment.getString(
                R.string.selected_)})"
            fragment.mainViewModel.appListLiveData.postValue(null)
        }
    }
}
