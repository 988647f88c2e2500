/*
 * Computes the total capacity of internal storage, SD card and USB storage in three concurrent
 * async children of one coroutineScope. It then posts each total and their sum to the view model.
 * If any child throws, the scope fails and nothing is posted.
 */
package com.velvatra.fileexplorer.file.ui.main

import android.os.Build
import android.os.StatFs
import android.os.storage.StorageManager
import com.velvatra.fileexplorer.file.App
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class TotalStorageLoader(private val viewModel: MainViewModel) {

    suspend operator fun invoke() = coroutineScope {
        val totalInternalStorageDeferred = async {
            viewModel.getApplicationRepository().run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Uses the first storage volume; a null uuid marks the primary volume and maps
                    // to StorageManager.UUID_DEFAULT.
                    val uuid = storageVolumes[0].uuid
                    val uuidInstance =
                        if (uuid == null) StorageManager.UUID_DEFAULT else UUID.fromString(uuid)
                    // A missing stats manager gives 0 rather than failing.
                    storageStatsManager?.getTotalBytes(uuidInstance) ?: 0L
                } else ((statFs?.blockCountLong ?: 0L) * blockSize)
            }
        }
        val totalSdCardStorageDeferred = async {
            // An empty path means no SD card, reported as 0 bytes.
            if (App.getInstance().sdCardPath.isEmpty()) 0L
            else {
                StatFs(App.getInstance().sdCardPath).run {
                    (blockCountLong * blockSizeLong)
                }
            }
        }
        val totalUsbStorageDeferred = async {
            if (App.getInstance().usbPath.isNotEmpty()) {
                StatFs(App.getInstance().usbPath).totalBytes
            } else 0L
        }

        // All three are awaited before posting, so the values are posted together.
        val totalInternalStorage = totalInternalStorageDeferred.await()
        val totalSdCardStorage = totalSdCardStorageDeferred.await()
        val totalUsbStorage = totalUsbStorageDeferred.await()

        viewModel.internalTotalLiveData.postValue(totalInternalStorage)
        viewModel.sdCardTotalLiveData.postValue(totalSdCardStorage)
        viewModel.usbTotalLiveData.postValue(totalUsbStorage)
        // For example 64 GB internal, 32 GB SD card and no USB posts 96 GB.
        viewModel.totalStorageLiveData.postValue(totalInternalStorage + totalSdCardStorage + totalUsbStorage)
    }
}
