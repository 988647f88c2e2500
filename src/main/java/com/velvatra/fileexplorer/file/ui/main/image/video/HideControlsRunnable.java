/*
 * Sets the pause button, control image, time bar, and position and duration texts to GONE when
 * run. VideoControlsTouchListener posts it on the pause button with a 5 second delay while the
 * player is playing. Unlike DelayedHideRunnable, it holds no fragment and hides the views whether
 * or not a fragment is still added.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.feature.CustomDefaultTimeBar;

public final class HideControlsRunnable implements Runnable {
    public final ImageView pauseButton;
    public final ImageView controlImage;
    public final CustomDefaultTimeBar defaultTimeBar;
    public final TextView positionText;
    public final TextView durationText;

    public HideControlsRunnable(ImageView pauseButton, ImageView controlImage, CustomDefaultTimeBar defaultTimeBar, TextView positionText, TextView durationText) {
        this.pauseButton = pauseButton;
        this.controlImage = controlImage;
        this.defaultTimeBar = defaultTimeBar;
        this.positionText = positionText;
        this.durationText = durationText;
    }

    @Override
    public final void run() {
        ImageView pauseButton = this.pauseButton;
        ImageView controlImage = this.controlImage;
        View timeBar = this.defaultTimeBar;
        TextView positionText = this.positionText;
        TextView durationText = this.durationText;
        int defaultIndex = DetailVideoFragment.defaultIndex;
        // Only the time bar is null-checked; a null time bar throws NullPointerException before
        // any view is hidden.
        Intrinsics.checkNotNullParameter(timeBar, "$defaultTimeBar");
        pauseButton.setVisibility(View.GONE);
        controlImage.setVisibility(View.GONE);
        timeBar.setVisibility(View.GONE);
        positionText.setVisibility(View.GONE);
        durationText.setVisibility(View.GONE);
    }
}
