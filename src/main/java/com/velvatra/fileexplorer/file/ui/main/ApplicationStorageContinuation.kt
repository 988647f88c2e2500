/*
 * Collects application storage on the calling coroutine's dispatcher and posts the result to
 * applicationStorageLiveData; exceptions propagate to the caller.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import com.velvatra.fileexplorer.file.data.repository.ApplicationStorageCollector

internal suspend fun MainViewModel.getApplicationStorage(context: Context) {
    applicationStorageLiveData.postValue(
        ApplicationStorageCollector(appRepository, context).collect()
    )
}
