/*
 * Loads every favourite from the file repository and posts the result to favouriteListLiveData for
 * observers.
 */
package com.velvatra.fileexplorer.file.ui.main

class GetAllFavouriteCoroutine(private val model: MainViewModel) {
    suspend operator fun invoke() {
        // postValue can be called from a background coroutine, and the value is delivered to
        // observers on the main thread.
        model.favouriteListLiveData.postValue(model.fileRepository.getAllFavourite())
    }
}
