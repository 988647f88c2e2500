/*
 * Keeps the video controller in step with the player. An error or the ready state hides the
 * fragment's loading view. Whenever the player reports it is actually playing, the pause button
 * replaces the play button and hiding the controls is scheduled. The remaining
 * Player.EventListener callbacks are empty.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.feature.CustomDefaultTimeBar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

class PlayerEventListener(
    private val fragment: DetailVideoFragment,
    private val pauseButton: ImageView,
    private val playButton: ImageView,
    private val backgroundImage: ImageView,
    private val timeBar: CustomDefaultTimeBar,
    private val positionText: TextView,
    private val durationText: TextView
    ) : Player.EventListener
{
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onPlaybackParametersChanged(p: PlaybackParameters) {}
    // Shows a toast but leaves the player as it is; the user can still leave through back or the
    // close button.
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        fragment.binding.loadingView.visibility = View.GONE
        fragment.showToast(fragment.getString(R.string.video_error))
    }
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            fragment.binding.loadingView.visibility = View.GONE
        }
        // Checks isPlaying rather than playWhenReady, so buffering or paused states leave the
        // buttons alone; when the fragment's player is null, nothing happens.
        if (fragment.player?.isPlaying == true) {
            pauseButton.visibility = View.VISIBLE
            playButton.visibility = View.GONE
            // Hide the controls five seconds after playback starts
            pauseButton.postDelayed(
                DelayedHideRunnable(fragment, pauseButton, backgroundImage, timeBar, positionText, durationText),
                5000L
            )
        }
    }
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSeekProcessed() {}
}
