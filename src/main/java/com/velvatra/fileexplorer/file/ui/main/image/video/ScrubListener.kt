/*
 * Pauses playback when the user starts dragging the time bar; moving and releasing do nothing, so
 * the video stays paused after scrubbing.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video

import com.google.android.exoplayer2.ui.TimeBar

class ScrubListener(private val fragment: DetailVideoFragment): TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        if (fragment.player != null) fragment.player!!.pause()
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {}

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {}
}
