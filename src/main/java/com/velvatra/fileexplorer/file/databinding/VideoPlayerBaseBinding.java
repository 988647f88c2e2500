/*
 * Abstract holder of the video player screen's views, which VideoPlayerBinding maps and passes in.
 * backButton and menuButton are TextViews, and the constructor only stores each view in its final
 * field.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Views of fragment_detail_video, the ExoPlayer screen.
 */
public abstract class VideoPlayerBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final TextView menuButton;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final PlayerView playerView;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public VideoPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backButton, ProgressBar loadingView, TextView menuButton, TextView nameView,
            PlayerView playerView) {
        // _localFieldCount goes straight to ViewDataBinding; VideoPlayerBinding passes 0, as its
        // layout observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.loadingView = loadingView;
        this.menuButton = menuButton;
        this.nameView = nameView;
        this.playerView = playerView;
    }
}
