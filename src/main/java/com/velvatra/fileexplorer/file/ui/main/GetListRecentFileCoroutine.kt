/*
 * Fetches recent files from the file repository, using the given context, and posts them to
 * recentFilesLiveData for observers.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context

class GetListRecentFileCoroutine(private val model: MainViewModel, private val context: Context) {
    suspend operator fun invoke() {
        // With postValue, several quick posts may reach observers as only the latest value.
        model.recentFilesLiveData.postValue(model.fileRepository.getListRecentFile(context))
    }
}
