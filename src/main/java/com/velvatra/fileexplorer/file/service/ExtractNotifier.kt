/*
 * Shows extraction notifications on one low-importance channel. An instance tracks an extraction
 * in progress: it creates the channel when it is built, and then each updateProgress call builds
 * text from a file name and a progress string and reposts it under the fixed id given at
 * construction, skipping repeats. The companion's showNotification stands alone. It clears every
 * notification the app shows, builds its own builder and channel, and posts a notification that
 * opens MainActivity under the id held by App.
 */
package com.velvatra.fileexplorer.file.service

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.app.NotificationCompat
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class ExtractNotifier(
    private val context: Context,
    private val notificationId: Int
) {
    private val manager: NotificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    /**
     * Shared by every updateProgress call, so only the content text changes between posts; its
     * channel id must match the one created in init on API 26 and later.
     */
    val builder =
        NotificationCompat.Builder(context, "download_channel_id").apply {
            setSmallIcon(R.drawable.icon_noti)
            setContentTitle(context.getString(R.string.app_name))
            setPriority(NotificationCompat.PRIORITY_LOW)
            setAutoCancel(true)
            setOngoing(false)
            setStyle(NotificationCompat.BigTextStyle())
            setOnlyAlertOnce(true)
        }

    /**
     * Starts empty, so the first call always posts, because the built content always contains a
     * newline.
     */
    private var lastContent = ""

    /**
     * Channels exist only from API 26 (O); registering an id that already exists does not create a
     * second channel.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = context.getString(R.string.app_name)
            val channel =
                NotificationChannel(
                    "download_channel_id",
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
                )
                    .apply {
                        description = channelName as String?
                    }

            manager.createNotificationChannel(channel)
        }
    }

    @SuppressLint("WrongConstant")
    fun updateProgress(nameFile: String, progress: String) {
        val content = StringBuffer(nameFile).append("\n").append(progress).toString()
        // Identical text is not reposted, so two ticks that both format to 98% leave the
        // notification untouched.
        if (lastContent == content) return
        lastContent = content
        val spannable = SpannableString(content)
        // The spans cover the file name and then everything after the newline: for name "a.zip"
        // and progress "Extract 5%", they are 0..5 and 6..16.
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#222222")),
            0,
            nameFile.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#686868")),
            nameFile.length + 1,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        builder.setContentText(spannable.toString())
        // Posting again under the same notificationId replaces the earlier notification instead of
        // stacking a new one, and setOnlyAlertOnce keeps these updates silent.
        manager.notify(notificationId, builder.build())
    }

    companion object {
        fun showNotification(context: Context, nameIntent: String, pathIntent: String, s: String) {
            val notificationManager = context.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
            // Removes every notification this app has posted, including any progress notification,
            // before the result is shown.
            notificationManager.cancelAll()
            val idNotification = App.getInstance().notificationId
            val mNotificationManager =
                context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager

            val builder =
                NotificationCompat.Builder(context, "download_channel_id").apply {
                    setSmallIcon(R.drawable.icon_noti)
                    setContentTitle(context.getString(R.string.app_name))
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    setAutoCancel(true)
                    setOngoing(false)
                    setStyle(NotificationCompat.BigTextStyle())
                    setOnlyAlertOnce(true)
                }
            // Repeated here so the channel exists even when no ExtractNotifier instance was built
            // first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName: CharSequence = context.getString(R.string.app_name)
                val mChannel =
                    NotificationChannel(
                        "download_channel_id",
                        channelName,
                        NotificationManager.IMPORTANCE_LOW
                    )
                        .apply {
                            description = channelName as String?
                        }

                mNotificationManager.createNotificationChannel(mChannel)
            }
            val repeatingIntent =
                Intent(context, MainActivity::class.java).apply {
                    // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity has the activities
                    // above it cleared and receives this intent through onNewIntent instead of
                    // being recreated.
                    flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    putExtra(nameIntent, pathIntent)
                }
            // Android 12 (S) and later require a mutability flag on a PendingIntent; earlier
            // versions get none.
            val flag =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else
                    PendingIntent.FLAG_IMMUTABLE

            // Request code 0 is the same on every call, so with FLAG_UPDATE_CURRENT a later call
            // rewrites the extras of the PendingIntent held by earlier notifications.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                repeatingIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or flag
            )
            builder.setContentIntent(pendingIntent)
            builder.setContentText(s)
            mNotificationManager.notify(idNotification, builder.build())
        }
    }
}
