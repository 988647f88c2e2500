/*
 * Copies each non-null selected item from the view model into the fragment's selectedItem; a null
 * value leaves it unchanged.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import com.velvatra.fileexplorer.file.data.model.FileItem

class SelectedItemObserver(private val fragment: ExtractFragment) : Function1<FileItem?, Unit> {

    override fun invoke(it: FileItem?) { it?.let {
        fragment.selectedItem = it
    }}
}
