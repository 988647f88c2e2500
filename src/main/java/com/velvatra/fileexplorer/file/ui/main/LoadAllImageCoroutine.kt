/*
 * Stores a prepared image list in imageFilesLiveData, then triggers the view model's large-file
 * load.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem

class LoadAllImageCoroutine(private val model: MainViewModel, private val list: MutableList<FileItem>) {
    suspend operator fun invoke() {
        // Setting value directly must be done on the main thread and updates observers
        // synchronously.
        model.imageFilesLiveData.value = list
        // Called after the image list is set, so the image update always comes before the
        // large-file load.
        model.getListLargeFile()
    }
}
