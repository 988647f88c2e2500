/*
 * Suspending call object that removes the trash record for one path through the view model's trash
 * repository.
 */
package com.velvatra.fileexplorer.file.ui.main

class DeleteTrashCoroutine(private val model: MainViewModel, private val path: String) {
    suspend operator fun invoke() {
        model.trashRepository.deleteTrash(path)
    }
}
