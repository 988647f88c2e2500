/*
 * Simulates extraction progress rather than measuring it. Each run grows the service's
 * extractedBytes by a random slice of the task size and reports the percentage over EventBus, and
 * also through ExtractNotifier while notifying is on. The runnable reposts itself on
 * service.mainHandler every 400 ms until it is removed from that handler.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.text.DecimalFormat
import kotlin.random.Random

internal class ExtractProgressTicker(
    private val service: FileService,
    private val notifier: ExtractNotifier
) : Runnable {
    override fun run() {
        val total = service.extractTask?.size ?: 0L
        // With no task or a zero size, it waits for the next tick without changing anything.
        if (total <= 0L) {
            service.mainHandler.postDelayed(this, 400L)
            return
        }
        // Above 16 GiB the base divisor doubles, which halves each increment as a share of the
        // size.
        var step = if (total > 16L * 1024 * 1024 * 1024) 1000L else
            500L
        // Simulated progress: the closer to the end, the smaller each increment
        step *= when (service.extractedBytes * 100 / total) {
            in 0..20 -> 2; in 20..40 -> 3; in 40..60 -> 5; in 60..80 -> 15
            in 80..85 -> 30; in 85..90 -> 40; in 90..95 -> 50; in 95..97 -> 100
            in 97..98 -> 200; in 98..99 -> 500; else -> 1
        }
        // For 1 GiB at 0%, step is 500×2=1000 and speed falls in 1000..2000, so each tick adds
        // total/speed, roughly 0.05% to 0.1% of the size. The ranges share endpoints and the first
        // match wins, so exactly 20% uses ×2.
        val speed = step + Random.nextLong(step + 1)
        Timber.d("jdoe: percent Extract: ${service.extractedBytes}  total size: $total")
        if (service.extractedBytes < total) {
            service.extractedBytes += total / speed
            val process = ((service.extractedBytes * 100).toFloat() / total)
            // At 99% or more, the count is pinned to 99% of total and 98% is reported. Progress
            // therefore never reaches 100% here: each later tick climbs past 99% and is pinned
            // again.
            if (process < 99F) {
                EventBus.getDefault().post(
                    ListItem(
                        31, service.extractedBytes,
                        process
                    )
                )
                if (service.isExtractNotifying) {
                    val sb = StringBuffer(service.getString(R.string.extract_file))
                    val nameFile = service.extractTask?.fileName.toString()
                    val content = (sb.append(" ").append(DecimalFormat("#.##").format(process))
                        .append("%")).toString()
                    notifier.updateProgress(nameFile, content)
                }
            } else {
                service.extractedBytes = 99 * total / 100
                if (service.isExtractNotifying) {
                    val content = "${service.getString(R.string.extract_file)} ${99 - 1}%"
                    notifier.updateProgress(service.extractTask?.fileName.toString(), content)
                }

                EventBus.getDefault()
                    .post(ListItem(31, service.extractedBytes, 98F))
            }
        }
        service.mainHandler.postDelayed(this, 400L)
    }
}
