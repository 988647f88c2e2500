package com.velvatra.fileexplorer.file.ui.main

import android.content.Context

/**
 * No dispatcher switch or catch here, so the caller's context runs the repository call and
 * receives its exceptions.
 */
internal suspend fun MainViewModel.getApplicationStorage(context: Context) {
    applicationStorageLiveData.postValue(
        appRepository.getApplicationStorage(context)
    )
}
