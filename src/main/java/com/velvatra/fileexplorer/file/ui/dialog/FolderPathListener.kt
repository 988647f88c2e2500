package com.velvatra.fileexplorer.file.ui.dialog

import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.TextListFolderAdapter

class FolderPathListener(private val dialog: SelectFolderDialog) : TextListFolderAdapter.TextItemListener {
    override fun onItemClick(position: Int) {
        if (dialog.pathSegments.size > 1) {
            // Keeps the breadcrumb segments up to the tapped entry: the bar hides the first
            // selectedIndex segments (the root), so entry position is segment position +
            // selectedIndex, and the stack below holds the root level plus one per entry.
            dialog.pathSegments = dialog.pathSegments.subList(0, position + dialog.selectedIndex + 1)
            dialog.currentPath = dialog.pathSegments.joinToString("/")
            dialog.selectedPath = dialog.currentPath
            // The stack holds one cached listing per opened level, so trimming it here restores
            // the tapped level without reloading.
            dialog.pathStack = dialog.pathStack.subList(0, position + 2)
            dialog.replaceItems(dialog.pathStack[dialog.pathStack.size - 1].items!!)
            dialog.folderAdapter?.replaceFolders(dialog.currentItems)
            dialog.updateEmptyState()
            dialog.breadcrumbAdapter?.setItems(dialog.selectedIndex, dialog.pathSegments)
            dialog.binding.secondList.smoothScrollToPosition(dialog.pathSegments.size - 1)
        }
    }
}
