/*
 * Suspending call object that deletes the favourite entry for one path through the view model's
 * file repository.
 */
package com.velvatra.fileexplorer.file.ui.main

class DeleteFavouriteCoroutine(private val model: MainViewModel, private val path: String) {
    suspend operator fun invoke() {
        model.fileRepository.deleteFavourite(path)
    }
}
