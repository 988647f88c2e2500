/*
 * Measures the /system/ directory through the repository's sizeOf and posts the result to the view
 * model's system-storage LiveData, blocking the caller meanwhile.
 */
package com.velvatra.fileexplorer.file.ui.main

import java.io.File

class SystemStorageLoader(private val viewModel: MainViewModel) {
    operator fun invoke() {
        val systemStorageLiveData = viewModel.getSystemStorageLiveData()
        val systemStorage = File("/system/").run {
            viewModel.getApplicationRepository().sizeOf(this)
        }
        systemStorageLiveData.postValue(systemStorage)
    }
}
