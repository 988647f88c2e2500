/*
 * Ends an extraction on success or on failure. On success it clears notifications and posts code
 * 29. It posts a result notification only when the IS_RUNNING_EXTRACT preference and the service's
 * notifying flag are both set. It then clears that preference and resets the service's extraction
 * state. On failure it marks App as not extracting, posts code 30 and asks the service to show its
 * notification.
 */
package com.velvatra.fileexplorer.file.service

import android.app.NotificationManager
import android.content.Context
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.io.File

internal class ExtractStopTask(
    private val isExtractSuccess: Boolean,
    private val service: FileService
) : Runnable {
    override fun run() {
        if (isExtractSuccess) {
            (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            EventBus.getDefault().post(ListItem(29))
            if (PreferencesHolder.preferences.getBoolean(
                    "IS_RUNNING_EXTRACT",
                    false
                )
            ) {
                Timber.d("jdoe: show noti extraCTfailed")
                if (service.isExtractNotifying) {
                    // Incremented before showNotification reads this id, so the result
                    // notification gets a new id.
                    App.getInstance().notificationId += 1
                    val selectedFile = File(service.archivePath)
                    // For example, archivePath /sdcard/a.zip and storagePath /sdcard/out give
                    // /sdcard/out/a as the path sent to MainActivity.
                    val newPath =
                        service.storagePath + File.separator + selectedFile.nameWithoutExtension

                    val content = service.getString(R.string.extract_success)

                    ExtractNotifier.showNotification(
                        service,
                        "PATH_EXTRACT_SUCCESS",
                        newPath,
                        content
                    )
                    service.isExtractNotifying = false
                }
            }
            PreferencesHolder.preferences.edit().putBoolean(
                "IS_RUNNING_EXTRACT",
                false
            ).apply()
            service.password = ""
            service.archivePath = ""
            service.storagePath = ""
            service.extractTask = null
            service.extractedBytes = 0L
            // Drops every pending callback on mainHandler, which stops the self-reposting
            // ExtractProgressTicker along with anything else queued there.
            service.mainHandler.removeCallbacksAndMessages(null)
        } else {
            App.getInstance().isExtracting = false
            EventBus.getDefault().post(ListItem(30))
            service.showExtractNotification()
            // Cleared after showExtractNotification, so a following successful stop skips its
            // result notification.
            service.isExtractNotifying = false
        }
    }
}
