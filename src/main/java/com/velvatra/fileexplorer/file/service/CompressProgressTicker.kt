/*
 * A repeating Runnable that simulates compression progress. Each run adds a randomized share of
 * the total in sizeInfo to the owner's compressedBytes. It then posts a ListItem with code 28
 * carrying the bytes and percent, and updates the notifier only while isCompressNotifying is set.
 * Reported progress never goes past 98 percent here.
 */
package com.velvatra.fileexplorer.file.service

import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileBundle
import java.text.DecimalFormat
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import org.greenrobot.eventbus.EventBus

class CompressProgressTicker(
    private val task: FileBundle,
    private val owner: FileService,
    private val sizeInfo: Ref.LongRef,
    private val notifier: ExtractNotifier
) : Runnable{
     override fun run() {

        // The base divisor grows with the task's file count. For example, 4 files give 304.
        var cpuId = 300
        cpuId += task.listItemFile.size
        // Larger multipliers slow the simulated progress as it nears completion
        val num =
            (100 * owner.compressedBytes / sizeInfo.element).also {
                if (it in 0..20) {
                    cpuId *= 3
                } else if (it in 20..40) {
                    cpuId *= 5
                } else if (it in 40..60) {
                    cpuId *= 7
                } else if (it in 60..80) {
                    cpuId *= 15
                } else if (it in 80..85) {
                    cpuId *= 30
                } else if (it in 85..90) {
                    cpuId *= 40
                } else if (it in 90..95) {
                    cpuId *= 50
                } else if (it in 95..97) {
                    cpuId *= 100
                } else if (it in 97..98) {
                    cpuId *= 200
                } else if (it in 98..99) {
                    cpuId *= 500
                }
            }.toLong()

        // nextLong(bound) returns 0 to bound-1, so compressTime lies between cpuId and 2*cpuId.
        // For example, 4 files below 20 percent give 912 to 1824.
        val compressTime = Random.nextLong(cpuId + 1L) + cpuId
        if (owner.compressedBytes < sizeInfo.element) {
            // A bigger divisor means a smaller step. With compressTime between 912 and 1824, each
            // tick adds about 0.055 to 0.11 percent of the total.
            owner.compressedBytes += sizeInfo.element / compressTime
            val progress: Float = 100 * owner.compressedBytes / sizeInfo.element.toFloat()

            // For example, 12.3456 formats as 12.35 and 40.0 as 40.
            val percent = DecimalFormat("#.##").format(progress)
            if (progress < 98f) {
                EventBus.getDefault()
                    .post(
                        ListItem(
                            28,
                            owner.compressedBytes,
                            progress
                        )
                    )
                if (owner.isCompressNotifying) {
                    notifier.updateProgress(
                        task.nameFile + "." + task.type,
                        owner.getString(R.string.compress) + " " + percent + "%"
                    )

                }
            } else {
                // Any progress at or past 98 is pulled back to exactly 98 percent of the total.
                // Later ticks step past it and land here again, so the reported value stays at 98.
                owner.compressedBytes =
                    98 * sizeInfo.element / 100

                if (owner.isCompressNotifying) {
                    notifier.updateProgress(
                        task.nameFile + "." + task.type,
                        owner.getString(R.string.compress) + " 98%"
                    )
                }
                EventBus.getDefault()
                    .post(
                        ListItem(
                            28,
                            owner.compressedBytes,
                            98f
                        )
                    )

            }

        }
        // Runs again 400 ms later whatever the outcome, even after the clamp. The loop continues
        // until this Runnable is removed from delayHandler.
        owner.delayHandler.postDelayed(this, 400)
    }

}
