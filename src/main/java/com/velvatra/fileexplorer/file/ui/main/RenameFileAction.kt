package com.velvatra.fileexplorer.file.ui.main

import timber.log.Timber

class RenameFileAction(
    private val viewModel: MainViewModel, private val path: String, private val newPath: String,
    private val newName: String
) {

    // Whether the rename was done; an exception from it is logged and counts as a failure.
    fun run(): Boolean {
        return try {
            viewModel.fileRepository
                .renameFile(path, newPath, newName)

        } catch (e: Exception) {
            Timber.d(e)
            false
        }
    }

}
