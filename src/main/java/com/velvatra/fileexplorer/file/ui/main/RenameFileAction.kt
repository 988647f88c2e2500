package com.velvatra.fileexplorer.file.ui.main

import timber.log.Timber

class RenameFileAction(
    private val viewModel: MainViewModel, private val path: String, private val newPath: String,
    private val newName: String
) {

    fun run() {
        // Any exception from the rename is caught and only logged, so callers get no signal that
        // the rename failed.
        try {
            viewModel.fileRepository
                .renameFile(path, newPath, newName)

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

}
