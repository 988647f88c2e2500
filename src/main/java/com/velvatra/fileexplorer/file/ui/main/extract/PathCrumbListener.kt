package com.velvatra.fileexplorer.file.ui.main.extract

import com.velvatra.fileexplorer.file.databinding.FolderPickerBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter

class PathCrumbListener(private val fragment: ExtractFragment) : TextListFolderAdapter.TextItemListener {

    override fun onItemClick(position: Int) {
        // A single segment means the root is shown and there is nothing to pop.
        if (fragment.pathSegments.size > 1) {
            // Keeps the clicked breadcrumb and the segments before it, then rebuilds the path
            // string from what is left. The bar skips the folderSize segments of the storage root,
            // so the clicked segment is at position + folderSize.
            fragment.pathSegments = fragment.pathSegments.subList(0, position + fragment.folderSize + 1)
            fragment.currentPath = fragment.pathSegments.joinToString("/")
            // History is trimmed to match the shortened path, so its last entry holds the files of
            // the folder now shown.
            fragment.historyStack = fragment.historyStack.subList(0, position + 2)

            // Show the files of the last remaining history entry
            val files = fragment.historyStack[fragment.historyStack.size - 1].items.orEmpty()
            fragment.folderItems.clear()
            fragment.folderItems.addAll(files)

            fragment.sortFolderItems()
            fragment.refreshAdapters()
            fragment.updateEmptyState()

            fragment.pathAdapter?.setItems(
                fragment.folderSize,
                fragment.pathSegments
            )
            (fragment.binding as FolderPickerBinding).rvPath.smoothScrollToPosition(
                fragment.pathSegments.size - 1
            )
        }
    }
}
