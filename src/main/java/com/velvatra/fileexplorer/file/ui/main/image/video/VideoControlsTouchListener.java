/*
 * Shows the video controls when the player view is touched, and matches the play and pause buttons
 * to the player's state. A touch while paused shows play and hides pause. A touch while playing
 * shows pause, hides play and schedules HideControlsRunnable after 5 seconds. In both cases the
 * control image, time bar and texts are shown together if the control image was hidden.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.feature.CustomDefaultTimeBar;
import com.google.android.exoplayer2.BasePlayer;

public final class VideoControlsTouchListener implements View.OnTouchListener {
    public final DetailVideoFragment fragment;
    public final ImageView pauseButton;
    public final ImageView playButton;
    public final ImageView controlImage;
    public final CustomDefaultTimeBar defaultTimeBar;
    public final TextView positionText;
    public final TextView durationText;

    public VideoControlsTouchListener(DetailVideoFragment fragment, ImageView pauseButton, ImageView playButton, ImageView controlImage, CustomDefaultTimeBar defaultTimeBar, TextView positionText, TextView durationText) {
        this.fragment = fragment;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.controlImage = controlImage;
        this.defaultTimeBar = defaultTimeBar;
        this.positionText = positionText;
        this.durationText = durationText;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DetailVideoFragment fragment = this.fragment;
        ImageView pauseButton = this.pauseButton;
        ImageView playButton = this.playButton;
        ImageView controlImage = this.controlImage;
        CustomDefaultTimeBar customDefaultTimeBar = this.defaultTimeBar;
        TextView positionText = this.positionText;
        TextView durationText = this.durationText;
        int defaultIndex = DetailVideoFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(customDefaultTimeBar, "$defaultTimeBar");
        BasePlayer player = fragment.getPlayer();
        // Throws NullPointerException if the fragment has no player, so this listener must only be
        // set once the player exists.
        Intrinsics.checkNotNull(player);
        if (!player.isPlaying()) {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            // The control image's visibility stands for the whole group: if it is GONE, all four
            // views are shown; otherwise they are left as they are.
            if (controlImage.getVisibility() == View.GONE) {
                controlImage.setVisibility(View.VISIBLE);
                customDefaultTimeBar.setVisibility(View.VISIBLE);
                positionText.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
            }
        } else {
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            if (controlImage.getVisibility() == View.GONE) {
                controlImage.setVisibility(View.VISIBLE);
                customDefaultTimeBar.setVisibility(View.VISIBLE);
                positionText.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
            }
            // The hide is posted on the pause button's message queue with a 5000 ms delay, and
            // only on this playing branch, so controls shown while paused stay visible.
            pauseButton.postDelayed(new HideControlsRunnable(pauseButton, controlImage, customDefaultTimeBar, positionText, durationText), 5000L);
        }
        // Returning false leaves the touch unconsumed, so the view's own handling still receives
        // it.
        return false;
    }
}
