/*
 * Fetches the download list from the file repository, using the given context, and posts it to
 * downloadFilesLiveData for observers.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context

class GetAllDownloadCoroutine(private val model: MainViewModel, private val context: Context) {
    suspend operator fun invoke() {
        // postValue lets this run off the main thread, and observers receive the value later on
        // the main thread.
        model.downloadFilesLiveData.postValue(model.fileRepository.getAllDownload(context))
    }
}
