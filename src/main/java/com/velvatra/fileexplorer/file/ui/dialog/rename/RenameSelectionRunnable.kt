/*
 * Prefills the rename field once the dialog is attached. Directories get their full name and files
 * get the text before the first dot. Afterwards, dialog.postedRunnable is removed from the input
 * view's queue.
 */
package com.velvatra.fileexplorer.file.ui.dialog.rename

import com.velvatra.fileexplorer.file.data.model.FileItem

// Fills the rename input with the current name, without the extension for files.
class RenameSelectionRunnable(val dialog: RenameDialog, val fileItem: FileItem) :
    Runnable {
    override fun run() {
        if (dialog.isAdded) {
            if (!fileItem.isDirectory) {
                // The first dot is used, so "a.tar.gz" gives "a". A file with no dot leaves the
                // field untouched, and ".env" gives an empty field.
                val dotIndex = fileItem.fileName.indexOf(".", 0, false)
                if (dotIndex > -1) {
                    val baseName = fileItem.fileName.substring(0, dotIndex)
                    dialog.binding.inputText.setText(baseName)
                }
            } else {
                dialog.binding.inputText.setText(fileItem.fileName)
            }
            dialog.binding.inputText.removeCallbacks(dialog.postedRunnable)
        }
    }
}
