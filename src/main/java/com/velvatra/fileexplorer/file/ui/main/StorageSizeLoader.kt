/*
 * Measures free space on the primary storage, the SD card and the USB drive in parallel, then
 * posts each value and their total to the view model's LiveData. On Android O and later, the
 * primary figure comes from StorageStatsManager; on older versions it comes from the repository's
 * StatFs block count. SD card and USB space are read with StatFs from paths held by App.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import com.velvatra.fileexplorer.file.App
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.UUID

class StorageSizeLoader(private val viewModel: MainViewModel) {

    suspend fun load() = coroutineScope {
        val externalSizeJob = async {
            val appRepository = viewModel.appRepository
            var size: Long
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val uuidStr = appRepository.storageVolumes[0].uuid
                // A volume with no UUID is treated as the default primary storage.
                val uuid: UUID = if (uuidStr == null) StorageManager.UUID_DEFAULT else UUID.fromString(uuidStr)
                // When the stats manager or StatFs is null, free space counts as zero.
                size =  appRepository.storageStatsManager?.getFreeBytes(uuid) ?: 0
            } else {
                size =  appRepository.statFs?.availableBlocksLong ?: 0
                // Available blocks times block size gives bytes; for example, 1000 × 4096 =
                // 4,096,000.
                size *= appRepository.blockSize
            }
            size
        }

        val sdCardSizeJob = async {
            // An empty path means there is no SD card, which adds zero.
            if (App.getInstance().sdCardPath.isEmpty())
                0L
            else {
                val sdFile = StatFs(App.getInstance().sdCardPath)
                sdFile.availableBlocksLong * sdFile.blockSizeLong
            }
        }

        val usbSizeJob = async {
            if (App.getInstance().usbPath.isNotEmpty()) {
                val usbFile = StatFs(App.getInstance().usbPath)
                usbFile.availableBlocksLong * usbFile.blockSizeLong
            } else 0L
        }

        val externalSize = externalSizeJob.await()
        viewModel.externalSizeLiveData.postValue(externalSize)

        val sdCardSize = sdCardSizeJob.await()
        viewModel.sdCardSizeLiveData.postValue(sdCardSize)

        val usbSize = usbSizeJob.await()
        viewModel.usbSizeLiveData.postValue(usbSize)

        viewModel.totalSizeLiveData.postValue(externalSize + sdCardSize + usbSize)


    }
}
