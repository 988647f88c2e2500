/*
 * Filters trashList by case-insensitive name match, drops equal duplicates and posts to
 * trashSearchLiveData; nothing is posted when trashList holds no value.
 */
package com.velvatra.fileexplorer.file.ui.main

internal fun MainViewModel.searchTrash(query: String) {
    trashList.value?.let { list ->
        val filterItem = query.uppercase()
        val filteredList = list.filter {
            it.fileName.uppercase().contains(filterItem)
        }.distinct()
        trashSearchLiveData.postValue(filteredList.toList())
    }
}
