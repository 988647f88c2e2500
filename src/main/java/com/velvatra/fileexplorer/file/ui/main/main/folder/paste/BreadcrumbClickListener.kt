/*
 * Handles a breadcrumb tap in the paste folder browser. It trims the path parts, the current path
 * and the stack of saved listings back to the tapped level. It then refills the file list from the
 * saved listing rather than reading the folder again.
 */
package com.velvatra.fileexplorer.file.ui.main.main.folder.paste

import com.velvatra.fileexplorer.file.databinding.FolderBrowserBinding
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter

class BreadcrumbClickListener(val fragment: FolderPasteFragment) : TextListFolderAdapter.TextItemListener {
    override fun onItemClick(position: Int) {
        if (fragment.pathParts.size > 1) {
            // The folderSize root parts are hidden from the breadcrumbs: with a 4-part root,
            // position 0 keeps 5 path parts but 2 saved levels.
            fragment.pathParts = fragment.pathParts.subList(0, position + 1 + fragment.folderSize)
            fragment.currentPath = fragment.pathParts.joinToString("/")
            fragment.breadcrumbs = fragment.breadcrumbs.subList(0, position + 2)
            // The top of the trimmed stack is the tapped folder's listing, and it is reused as is,
            // so its items must not be null.
            val backFiles = fragment.breadcrumbs[fragment.breadcrumbs.size - 1].items!!
            fragment.files.clear()
            fragment.files.addAll(backFiles)
            fragment.sortFiles()

            fragment.notifyAdapters()
            fragment.updateEmptyState()
            fragment.breadcrumbAdapter?.setItems(
                fragment.folderSize,
                fragment.pathParts
            )

            val binding = fragment.binding as FolderBrowserBinding
            // Scrolls the breadcrumb row to its last part, which is the folder now shown.
            binding.folderTextList.smoothScrollToPosition(fragment.pathParts.size - 1)
        }
    }
}
