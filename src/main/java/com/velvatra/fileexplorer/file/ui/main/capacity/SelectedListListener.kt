package com.velvatra.fileexplorer.file.ui.main.capacity

import com.velvatra.fileexplorer.file.data.model.FileItem

/**
 * Observer of the large files list, largest first; a null list changes nothing. fileItems is
 * refilled in place and handed to the adapter, so the large file row and the row clicks read the
 * same list.
 */
class SelectedListListener(private val fragment: CapacityFragment) : (List<FileItem>?) -> Unit {
    override fun invoke(largeFiles: List<FileItem>?) {
        largeFiles?.let {
            // Cleared and refilled rather than replaced, so anything holding fileItems sees the
            // new contents.
            fragment.fileItems.clear()
            fragment.fileItems.addAll(it)
            fragment.adapter.largeFiles = fragment.fileItems
            fragment.adapter.notifyItemChanged(fragment.adapter.TYPE_LARGE_FILE)
        }
    }
}
