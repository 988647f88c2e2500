/*
 * Turns a folder name from the view model into folder creation on the IO dispatcher, with failures
 * logged, then clears the name.
 */
package com.velvatra.fileexplorer.file.ui.main.extract

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderNameObserver(private val fragment: ExtractFragment) : Function1<String?, Unit> {

    override fun invoke(folderName: String?) { folderName?.let {
        fragment.lifecycleScope.launch(Dispatchers.IO+ExceptionLogger(fragment)) {
            CreateFolderAction(fragment, folderName).run()
        }
        // Posting null resets the event without waiting for the folder to be created.
        fragment.mainViewModel.newName.postValue(null)
    }}
}
