/*
 * Runs a single-app cache scan on the IO dispatcher and posts its result to selectedAppLiveData
 * for observers.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import com.velvatra.fileexplorer.file.data.repository.SystemCacheOneAppScan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MainViewModel.getAppDataUsageCurrentClick(context: Context, packageName: String) {
    try {
        val result = withContext(Dispatchers.IO) {
            SystemCacheOneAppScan(context, packageName, appRepository).scan()
        }
        selectedAppLiveData.postValue(result)
    } catch (error: Throwable) {
        Timber.d(error)
    }
}
