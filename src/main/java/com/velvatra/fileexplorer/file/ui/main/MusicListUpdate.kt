/*
 * Stores a new music list in the view model, then has it refresh the large-file list.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem

class MusicListUpdate(private val model: MainViewModel, private val list: List<FileItem>) {
    operator fun invoke() {
        model.musicFilesLiveData.value = list
        model.getListLargeFile()
    }
}
