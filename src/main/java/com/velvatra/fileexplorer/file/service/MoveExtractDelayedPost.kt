/*
 * Queues an ExtractStopTask, built from the flag and service, on the main looper after 300 ms. It
 * returns whether Handler.postDelayed accepted it.
 */
package com.velvatra.fileexplorer.file.service

import android.os.Handler
import android.os.Looper

class MoveExtractDelayedPost(
    private val flag: Boolean,
    private val service: FileService
) {
    suspend operator fun invoke() : Boolean {
        return Handler(Looper.getMainLooper())
            .postDelayed(
                ExtractStopTask(flag, service),
                300
            )
    }
}
