/*
 * Reacts to taps in the folder list of SelectFolderDialog. The rename callback only marks
 * currentPath plus the name as the selection and moves the highlight. A row tap descends instead:
 * with currentPath "/storage/emulated/0" and a row named "Music", the path becomes
 * "/storage/emulated/0/Music", which is then selected and requested from mainViewModel.
 */
package com.velvatra.fileexplorer.file.ui.dialog

import android.view.View
import com.velvatra.fileexplorer.file.ui.adapter.recycler.folder.ChooseFolderAdapter

class FolderItemListener(private val dialog: SelectFolderDialog) : ChooseFolderAdapter.FolderChooseListener {
    override fun onFolderRenamed(position: Int, nameFile: String) {
        // Builds the selected path from the current folder and the chosen name, so repeated calls
        // replace the previous choice.
        dialog.selectedPath = "${dialog.currentPath}/$nameFile"
        // Redraws the previously highlighted row before selectedPosition moves, so both the old
        // and the new row refresh.
        dialog.folderAdapter?.notifyItemChanged(dialog.folderAdapter!!.selectedPosition)
        dialog.folderAdapter?.selectedPosition = position
        dialog.folderAdapter?.notifyItemChanged(position)
    }

    override fun onItemClick(position: Int) {
        val newPath = StringBuffer("/")
        dialog.currentPath += newPath.append(dialog.currentItems[position].fileName).toString()
        dialog.selectedPath = dialog.currentPath
        if (dialog.currentPath != dialog.initialPath) {
            dialog.pathSegments = dialog.currentPath.split("/") as MutableList<String>
            dialog.binding.firstIcon.visibility = View.VISIBLE
            dialog.binding.secondList.visibility = View.VISIBLE
            dialog.breadcrumbAdapter?.setItems(dialog.selectedIndex, dialog.pathSegments)
            dialog.binding.secondList.smoothScrollToPosition(dialog.pathSegments.size - 1)
        }
        dialog.mainViewModel.getListFolder(dialog.currentPath)
        dialog.binding.animationView.visibility = View.VISIBLE
        // Saves the scroll state of the parent level, which the dialog's observer stores in
        // pathStack together with the new listing.
        dialog.listState = dialog.binding.firstList.layoutManager?.onSaveInstanceState()
    }
}
