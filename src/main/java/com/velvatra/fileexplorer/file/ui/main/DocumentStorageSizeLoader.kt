/*
 * Asks the repository for the size of each of three storage categories at the same time, then
 * posts each result and their sum to the view model's document LiveData.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.content.Context
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class DocumentStorageSizeLoader(private val viewModel: MainViewModel, private val context: Context) {

    // Storage types: 0 = external, 1 = SD card, 2 = USB
    suspend fun load() = coroutineScope {
        // All three queries start before any await, so they run concurrently; awaiting them in
        // order only fixes the order in which results are posted.
        val externalSizeJob = async {
            viewModel.appRepository.sizeOfCategory(context, 0)
        }

        val sdCardSizeJob = async {
            viewModel.appRepository.sizeOfCategory(context, 1)
        }

        val usbSizeJob = async {
           viewModel.appRepository.sizeOfCategory(context, 2)
        }

        val externalSize = externalSizeJob.await()
        viewModel.documentExternalSizeLiveData.postValue(externalSize)

        val sdCardSize = sdCardSizeJob.await()
        viewModel.documentSdCardSizeLiveData.postValue(sdCardSize)

        val usbSize = usbSizeJob.await()
        viewModel.documentUsbSizeLiveData.postValue(usbSize)

        // The total is posted last, once every part has arrived; for example, 10 + 5 + 0 gives 15.
        viewModel.documentTotalSizeLiveData.postValue(externalSize + sdCardSize + usbSize)


    }
}
