package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_category.xml, one row of a category list. The field names are the ones
 * data binding derives from the view ids.
 */
public abstract class AbstractFileListItemBinding extends ViewDataBinding {
    /**
     * Card around the thumbnail, shown for images and videos.
     */
    @NonNull
    public final CardView layoutThumbnail;
    /**
     * Favourite mark.
     */
    @NonNull
    public final ImageView imFavourite;
    /**
     * File type icon, shown when there is no thumbnail.
     */
    @NonNull
    public final ImageView imFileIcon;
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
     * Thumbnail loaded by Glide.
     */
    @NonNull
    public final ImageView imThumbnail;
    /**
     * Selection mark.
     */
    @NonNull
    public final ImageView imSelect;
    /**
     * File size.
     */
    @NonNull
    public final TextView tvSize;
    /**
     * Date added.
     */
    @NonNull
    public final TextView tvDate;
    /**
     * File name.
     */
    @NonNull
    public final TextView tvName;

    /**
     * The parameter order matches the field order above, and a subclass passes its slots in this
     * order because the casts are positional.
     */
    public AbstractFileListItemBinding(Object obj, View view, int i, CardView layoutThumbnail,
                                       ImageView imFavourite, ImageView imFileIcon, ImageView imMore,
                                       ImageView imPlay, ImageView imThumbnail, ImageView imSelect,
                                       TextView tvSize, TextView tvDate, TextView tvName) {
        super(obj, view, i);
        this.layoutThumbnail = layoutThumbnail;
        this.imFavourite = imFavourite;
        this.imFileIcon = imFileIcon;
        this.imMore = imMore;
        this.imPlay = imPlay;
        this.imThumbnail = imThumbnail;
        this.imSelect = imSelect;
        this.tvSize = tvSize;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }
}
