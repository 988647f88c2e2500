/*
 * Handles taps on the confirm and reset views of SelectFolderDialog, chosen by action: 0 posts
 * selectedPath to mainViewModel.selectedFolderPath and dismisses the dialog, while any other value
 * returns to initialPath and shows the first cached level of pathStack. Both branches disable the
 * tapped view for 500 ms.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.os.Handler
import android.os.Looper
import android.view.View

class DialogButtonListener(private val dialog: SelectFolderDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Re-enable the button after a short delay so repeated taps are ignored
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)
                dialog.mainViewModel.selectedFolderPath.postValue(dialog.selectedPath)
                dialog.dismiss()
            }
            else -> {
                view.isEnabled = false
                Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 500L)
                dialog.currentPath = dialog.initialPath
                dialog.pathSegments = dialog.currentPath.split("/") as MutableList<String>
                dialog.breadcrumbAdapter?.setItems(dialog.selectedIndex, dialog.pathSegments)
                dialog.updateSegmentList()
                // Keeps only the first pathStack entry, the level loaded for initialPath; that
                // entry must exist and its items must be non-null, or the next line throws.
                dialog.pathStack = dialog.pathStack.subList(0, 1)
                dialog.replaceItems(dialog.pathStack[dialog.pathStack.size - 1].items!!)
                dialog.folderAdapter?.replaceFolders(dialog.currentItems)
                dialog.updateEmptyState()
            }
        }
    }
}
