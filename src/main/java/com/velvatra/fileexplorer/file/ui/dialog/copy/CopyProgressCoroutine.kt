package com.velvatra.fileexplorer.file.ui.dialog.copy

import android.media.MediaScannerConnection

import com.velvatra.fileexplorer.file.utils.FileUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutine that drives the current copy/move tick.
 */
class CopyProgressCoroutine(val dialogRef: ProgressCopyMoveBottomSheetDialog) {

    suspend operator fun invoke() {
        dialogRef.apply {
            // Post the progress runnable
            progressHandler?.postDelayed(progressTicker!!, 300L)

            // Perform copy or move for the first pending file
            val item = pendingFiles.firstOrNull() ?: return
            val srcPath = item.path ?: return
            // For any mode other than 0 or 1 nothing is copied, but the item is still removed.
            // The copy goes to a file of the same name inside destinationPath; this step runs
            // when the user chose to replace, so the file already there is deleted first, unless
            // it is the source itself.
            val target = File(destinationPath, File(srcPath).name)
            if (target.absolutePath != File(srcPath).absolutePath) FileUtils.deleteFile(target)
            when (operationMode) {
                // Copy
                0 -> {
                    copyFile(requireContext(), srcPath, File(destinationPath, File(srcPath).name).absolutePath)
                }
                // Move: copy, then delete the source
                1 -> if (target.absolutePath != File(srcPath).absolutePath) {
                    val copied = copyFile(
                        requireContext(),
                        item.path,
                        File(destinationPath, File(item.path).name).absolutePath
                    )
                    // Source is deleted only when copyFile reported success.
                    if (copied) FileUtils.deleteFile(File(item.path))
                }
            }

            // Notify media scanner
            if (isAdded) {
                MediaScannerConnection.scanFile(
                    requireContext(),
                    arrayOf(destinationPath),
                    null,
                    null
                )
            }

            // Remove the processed item
            if (pendingFiles.size > 0) {
                pendingFiles.removeAt(0)
            }

            // The next step runs as a new job stored in launchedJobs so dismissal can cancel it.
            if (pendingFiles.size > 0) {
                launchedJobs.add(
                    coroutineScope.launch(Dispatchers.IO) {
                        CopyRefreshCoroutine(dialogRef)()
                    }
                )
            } else {
                // The toast must run on the main thread; dismissal follows after it.
                withContext(Dispatchers.Main) {
                    CopySuccessCoroutine(dialogRef)()
                }
                mainViewModel.isGridView.postValue(true)
                dismiss()
            }
        }
    }
}
