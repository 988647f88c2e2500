/*
 * Measures video sizes for categories 0 and 1 at the same time, then posts each size and their sum
 * to the view model's LiveData.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class VideoStorageJob(
    private val viewModel: MainViewModel,
    private val context: Context
) {
    suspend fun execute() {
        coroutineScope {
            // Both queries start before either is awaited, so they run in parallel; if one fails,
            // coroutineScope cancels the other and execute throws.
            val deferredExternal = async {
                viewModel.appRepository.videoSizeOfCategory(context, 0)
            }
            val deferredSdCard = async {
                viewModel.appRepository.videoSizeOfCategory(context, 1)
            }

            // Lấy kết quả
            val videoExternalSize = deferredExternal.await()
            viewModel.videoExternalSizeLiveData.postValue(videoExternalSize)

            val sdCardVideoSize = deferredSdCard.await()
            viewModel.sdCardVideoSizeLiveData.postValue(sdCardVideoSize)

            // Tổng dung lượng video
            viewModel.videoTotalSizeLiveData.postValue(videoExternalSize + sdCardVideoSize)
        }
    }
}
