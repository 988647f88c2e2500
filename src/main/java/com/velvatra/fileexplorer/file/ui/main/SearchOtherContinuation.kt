/*
 * Searches the music and other file lists by case-insensitive name substring on the IO dispatcher
 * and posts combined matches to allFilesLiveData; failures are only logged.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun MainViewModel.searchOther(query: String) {
    try {
        val result = withContext(Dispatchers.IO) {
            searchOtherFilter(query)
        }
        allFilesLiveData.postValue(result)
    } catch (error: Throwable) {
        Timber.d(error)
    }
}

private fun MainViewModel.searchOtherFilter(query: String): List<FileItem> {
    val filteredList = mutableListOf<FileItem>()
    // Query and names are both uppercased, so "mp3" matches "Track.MP3"; an empty query matches
    // every item.
    val filterItem = query.uppercase()
    // A list without a value is skipped; music matches come before other matches.
    musicFilesLiveData.value?.let { list ->
        filteredList.addAll(list.filter {
            it.fileName.uppercase().contains(filterItem)
        })
    }

    otherFilesLiveData.value?.let { list ->
        filteredList.addAll(list.filter {
            it.fileName.uppercase().contains(filterItem)
        })
    }
    return filteredList
}
