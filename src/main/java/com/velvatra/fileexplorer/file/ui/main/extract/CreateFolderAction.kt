/*
 * Creates a folder under the fragment's current path and then, on the main thread, either shows an
 * error toast or reloads the folder. Nothing happens if the target already exists.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import com.velvatra.fileexplorer.file.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateFolderAction(
    private val fragment: ExtractFragment,
    private val folderName: String
) {

    suspend fun run() {
        val newFile = File(fragment.currentPath, folderName)
        if (!newFile.exists()) {
            val isSuccess = newFile.mkdirs()

            // The UI work is switched to the main thread and skipped if the fragment is no longer
            // attached.
            withContext(Dispatchers.Main) {
                if (fragment.isAdded) {
                    if (!isSuccess) {
                        fragment.showToast(fragment.getString(R.string.cannot_create_folder))
                    } else {
                        // The newest history entry is removed before the reload, because
                        // FileListObserver appends an entry for each file list it receives.
                        if (fragment.historyStack.isNotEmpty()) {
                            fragment.historyStack.removeAt(fragment.historyStack.size - 1)
                        }
                        fragment.mainViewModel.loadFolder(fragment.currentPath)
                    }
                }
            }
        }
    }
}
