package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_category_thumb.xml, one cell of a category grid. The field names are the
 * one-letter names the adapters use.
 */
public abstract class ItemCategoryThumbBinding extends ViewDataBinding {
    /**
     * Frame around the file type icon, shown when there is no thumbnail.
     */
    @NonNull
    public final FrameLayout a;
    /**
     * Card around the thumbnail, shown for images and videos.
     */
    @NonNull
    public final CardView b;
    /**
     * File type icon.
     */
    @NonNull
    public final ImageView c;
    /**
     * Favourite mark.
     */
    @NonNull
    public final ImageView d;
    /**
     * Thumbnail loaded by Glide.
     */
    @NonNull
    public final ImageView e;
    /**
     * More button; the selection mark takes its place in selection mode.
     */
    @NonNull
    public final ImageView f;
    /**
     * Play mark over a video thumbnail.
     */
    @NonNull
    public final ImageView g;
    /**
     * Selection mark.
     */
    @NonNull
    public final ImageView l;
    /**
     * File name.
     */
    @NonNull
    public final TextView m;

    public ItemCategoryThumbBinding(Object obj, View view, int i, FrameLayout a, CardView b, ImageView c,
                                    ImageView d, ImageView e, ImageView f, ImageView g, ImageView l,
                                    TextView m) {
        super(obj, view, i);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.l = l;
        this.m = m;
    }
}
