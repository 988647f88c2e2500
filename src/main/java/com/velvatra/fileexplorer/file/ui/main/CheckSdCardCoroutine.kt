/*
 * Posts to the view model's name-filter flag whether the app reports a non-empty SD card path.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.App

class CheckSdCardCoroutine(val viewModel: MainViewModel) {
    suspend fun run() {
        viewModel.isNameFilter.postValue(App.getInstance().sdCardPath.length > 0)
    }
}
