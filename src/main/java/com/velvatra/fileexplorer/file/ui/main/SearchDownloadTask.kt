/*
 * Filters the view model's download list by a case-insensitive substring match on file names and
 * posts the matches to downloadSearchLiveData. The nested filter class does the matching, and
 * invoke runs it on the IO dispatcher and logs any failure through Timber.
 */
package com.velvatra.fileexplorer.file.ui.main

import com.velvatra.fileexplorer.file.data.model.FileItem
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class SearchDownloadTask(
    private val viewModel: MainViewModel,
    private val query: String
) {
    private class DownloadFilter(
        private val viewModel: MainViewModel,
        private val query: String
    ) {
        fun filter(): List<FileItem>? {
            val downloadList = viewModel.downloadFilesLiveData.value

            return downloadList?.filter {
                it.fileName.uppercase(Locale.ROOT)
                    .contains(query.uppercase(Locale.ROOT))
            }
        }
    }

    suspend operator fun invoke() {
        try {
            val searchResultList = withContext(Dispatchers.IO) {
                DownloadFilter(viewModel,query).filter()
            }
            // An unset download list posts null, not an empty list.
            viewModel.downloadSearchLiveData.postValue(searchResultList?.toMutableList())
        } catch (t: Throwable) {
            Timber.d(t)
        }
    }
}
