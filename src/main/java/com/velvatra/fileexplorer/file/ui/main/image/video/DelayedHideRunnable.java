/*
 * Hides the video fragment's pause button, control image, time bar, and position and duration
 * texts when run. It holds the fragment and the five views given at construction and sets each
 * view to GONE, so they take no layout space. The play button is not part of this set and keeps
 * its visibility.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;
import com.velvatra.fileexplorer.file.feature.CustomDefaultTimeBar;

public final class DelayedHideRunnable implements Runnable {
    public final DetailVideoFragment fragment;
    public final ImageView pauseButton;
    public final ImageView controlImage;
    public final CustomDefaultTimeBar defaultTimeBar;
    public final TextView positionText;
    public final TextView durationText;

    public DelayedHideRunnable(DetailVideoFragment fragment, ImageView pauseButton, ImageView controlImage, CustomDefaultTimeBar defaultTimeBar, TextView positionText, TextView durationText) {
        this.fragment = fragment;
        this.pauseButton = pauseButton;
        this.controlImage = controlImage;
        this.defaultTimeBar = defaultTimeBar;
        this.positionText = positionText;
        this.durationText = durationText;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        ImageView pauseButton = this.pauseButton;
        ImageView controlImage = this.controlImage;
        View timeBar = this.defaultTimeBar;
        TextView positionText = this.positionText;
        TextView durationText = this.durationText;
        // Both null checks throw NullPointerException before any view changes if the fragment or
        // the time bar is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(timeBar, "$defaultTimeBar");
        // Skipping when the fragment is not added stops a delayed run from touching the views of a
        // detached fragment.
        if (fragment.isAdded()) {
            pauseButton.setVisibility(View.GONE);
            controlImage.setVisibility(View.GONE);
            timeBar.setVisibility(View.GONE);
            positionText.setVisibility(View.GONE);
            durationText.setVisibility(View.GONE);
        }
    }
}
