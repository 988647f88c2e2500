/*
 * Filters otherFilesLiveData by case-insensitive name substring on the IO dispatcher and posts a
 * mutable copy to folderFilesLiveData; failures are only logged.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MainViewModel.searchZip(query: String) {
    try {
        val result = withContext(Dispatchers.IO) {
            searchZipFilter(query)
        }
        // When otherFilesLiveData has no value, the filter returns null and null is posted.
        folderFilesLiveData.postValue(result?.toMutableList())
    } catch (error: Throwable) {
        Timber.d(error)
    }
}

private fun MainViewModel.searchZipFilter(query: String): List<FileItem>? {
    val filterItem = query.uppercase()
    return otherFilesLiveData.value?.filter {
        it.fileName.uppercase().contains(filterItem)
    }
}
