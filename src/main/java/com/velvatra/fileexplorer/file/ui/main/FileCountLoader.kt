/*
 * Counts files by adding FileUtils.getMediaFileCount() to the number of rows MediaStore returns
 * for the "internal" files volume, then posts the sum with postValue, so it can be called off the
 * main thread.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import android.provider.MediaStore
import com.velvatra.fileexplorer.file.utils.FileUtils

class FileCountLoader(
    private val viewModel: MainViewModel,
    private val context: Context
) {
    operator fun invoke() {
        val fileCountLiveData = viewModel.getFileCountLiveData()
        var fileCountWithoutMedia: Int
        FileUtils.getMediaFileCount().apply {
            fileCountWithoutMedia = this
        }
        context.contentResolver
            .query(
                MediaStore.Files.getContentUri("internal"),
                arrayOf(MediaStore.Files.FileColumns._ID),
                null,
                null,
                null
            )?.use {
                // Only the row count is used; a null cursor leaves the media count unchanged.
                fileCountWithoutMedia += it.count
            }
        fileCountLiveData.postValue(fileCountWithoutMedia)
    }
}
