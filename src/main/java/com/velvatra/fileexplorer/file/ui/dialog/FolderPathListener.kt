package com.velvatra.fileexplorer.file.ui.dialog

import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter

class FolderPathListener(private val dialog: SelectFolderDialog) : TextListFolderAdapter.TextItemListener {
    override fun onItemClick(position: Int) {
        if (dialog.pathSegments.size > 1) {
            // Keeps the breadcrumb segments up to the tapped entry; the offset of 5 against
            // position + 2 below ties breadcrumb positions to how many leading path segments are
            // hidden.
            dialog.pathSegments = dialog.pathSegments.subList(0, position + 5)
            dialog.currentPath = dialog.pathSegments.joinToString("/")
            dialog.selectedPath = dialog.currentPath
            // The stack holds one cached listing per opened level, so trimming it here restores
            // the tapped level without reloading.
            dialog.pathStack = dialog.pathStack.subList(0, position + 2)
            dialog.replaceItems(dialog.pathStack[dialog.pathStack.size - 1].items)
            dialog.folderAdapter?.replaceFolders(dialog.currentItems)
            dialog.updateEmptyState()
            dialog.breadcrumbAdapter?.setItems(dialog.selectedIndex, dialog.pathSegments)
            dialog.binding.secondList.smoothScrollToPosition(dialog.pathSegments.size - 1)
        }
    }
}
