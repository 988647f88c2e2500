/*
 * Holds the five views of the full-size picture screen as final fields. A subclass finds the views
 * by its layout slots and hands them to this constructor, after which the fields never change.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_detail_image, one picture at full size.
 */
public abstract class PhotoViewerBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;
    @NonNull
    public final ImageView detailImage;
    @NonNull
    public final FrameLayout loadingLayout;
    @NonNull
    public final TextView menuButton;
    @NonNull
    public final TextView titleText;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public PhotoViewerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView backButton, ImageView detailImage, FrameLayout loadingLayout,
            TextView menuButton, TextView titleText) {
        // The superclass is set up first; the field count passed through tells it how many
        // observable local fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.detailImage = detailImage;
        this.loadingLayout = loadingLayout;
        this.menuButton = menuButton;
        this.titleText = titleText;
    }
}
