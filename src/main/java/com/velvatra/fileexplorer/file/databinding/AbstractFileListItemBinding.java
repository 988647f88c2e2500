package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_category.xml, one row of a category list. The field names are the one-
 * letter names the adapters use.
 */
public abstract class AbstractFileListItemBinding extends ViewDataBinding {
    /**
     * Card around the thumbnail, shown for images and videos.
     */
    @NonNull
    public final CardView a;
    /**
     * Favourite mark.
     */
    @NonNull
    public final ImageView b;
    /**
     * File type icon, shown when there is no thumbnail.
     */
    @NonNull
    public final ImageView c;
    /**
     * More button; the selection mark takes its place in selection mode.
     */
    @NonNull
    public final ImageView d;
    /**
     * Play mark over a video thumbnail.
     */
    @NonNull
    public final ImageView e;
    /**
     * Thumbnail loaded by Glide.
     */
    @NonNull
    public final ImageView f;
    /**
     * Selection mark.
     */
    @NonNull
    public final ImageView g;
    /**
     * File size.
     */
    @NonNull
    public final TextView l;
    /**
     * Date added.
     */
    @NonNull
    public final TextView m;
    /**
     * File name.
     */
    @NonNull
    public final TextView n;

    public AbstractFileListItemBinding(Object obj, View view, int i, CardView a, ImageView b, ImageView c,
                                       ImageView d, ImageView e, ImageView f, ImageView g, TextView l,
                                       TextView m, TextView n) {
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
        this.n = n;
    }
}
