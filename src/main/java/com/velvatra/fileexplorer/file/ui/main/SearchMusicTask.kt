/*
 * Searches the view model's music list for file names that contain the query, ignoring case.
 * Filtering runs on the IO dispatcher, and the result is posted to musicSearchLiveData.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SearchMusicTask(
    private val viewModel: MainViewModel,
    private val query: String
) {
    private class MusicFilter(
        private val viewModel: MainViewModel,
        private val query: String
    ) {
        fun filter(): List<FileItem>? {
            val musicList = viewModel.musicFilesLiveData.value

            return musicList?.filter {
                // Both sides are uppercased with the root locale, so the query "beat" matches
                // "Beats.MP3" whatever the device language.
                it.fileName.uppercase(Locale.ROOT)
                    .contains(query.uppercase(Locale.ROOT))
            }
        }
    }

    suspend operator fun invoke() {
        try {
            val searchResultList = withContext(Dispatchers.IO) {
                MusicFilter(viewModel,query).filter()
            }
            viewModel.musicSearchLiveData.postValue(searchResultList?.toMutableList())
        } catch (t: Throwable) {
            Timber.d(t)
        }
    }
}
