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
 * ones data binding derives from the view ids.
 */
public abstract class ItemCategoryThumbBinding extends ViewDataBinding {
    /**
     * Frame around the file type icon, shown when there is no thumbnail.
     */
    @NonNull
    public final FrameLayout layoutFileIcon;
    /**
     * Card around the thumbnail, shown for images and videos.
     */
    @NonNull
    public final CardView layoutThumbnail;
    /**
     * File type icon.
     */
    @NonNull
    public final ImageView imFileIcon;
    /**
     * Favourite mark.
     */
    @NonNull
    public final ImageView imFavourite;
    /**
     * Thumbnail loaded by Glide.
     */
    @NonNull
    public final ImageView imThumbnail;
    /**
     * More button; the selection mark takes its place in selection mode.
     */
    @NonNull
    public final ImageView imMore;
    /**
     * Play mark over a video thumbnail.
     */
    @NonNull
    public final ImageView imPlay;
    /**
     * Selection mark.
     */
    @NonNull
    public final ImageView imSelect;
    /**
     * File name.
     */
    @NonNull
    public final TextView tvName;

    /**
     * obj is the binding component and i the local field count. Six ImageViews follow back to
     * back, imFileIcon to imSelect, so swapping two compiles and passes every cast but binds, say,
     * imPlay to the selection view.
     */
    public ItemCategoryThumbBinding(Object obj, View view, int i, FrameLayout layoutFileIcon,
                                    CardView layoutThumbnail, ImageView imFileIcon, ImageView imFavourite,
                                    ImageView imThumbnail, ImageView imMore, ImageView imPlay,
                                    ImageView imSelect, TextView tvName) {
        super(obj, view, i);
        // layoutFileIcon is a FrameLayout and layoutThumbnail a CardView, so those two cannot be
        // swapped without a cast failure.
        this.layoutFileIcon = layoutFileIcon;
        this.layoutThumbnail = layoutThumbnail;
        this.imFileIcon = imFileIcon;
        this.imFavourite = imFavourite;
        this.imThumbnail = imThumbnail;
        this.imMore = imMore;
        this.imPlay = imPlay;
        this.imSelect = imSelect;
        this.tvName = tvName;
    }
}
