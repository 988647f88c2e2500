package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_search_favourite.xml, one result row of the favourites search.
 * MediaItemBinding fills them in this parameter order.
 */
public abstract class ItemSearchFavouriteBinding extends ViewDataBinding {
    /**
     * This is filled from cvImageMedia.
     */
    @NonNull
    public final CardView thumbnailLayout;
    /**
     * This is filled from imFile. The fields are declared in a different order from the
     * parameters.
     */
    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final ImageView folderIcon;
    /**
     * This is filled from imMenu.
     */
    @NonNull
    public final ImageView moreButton;
    /**
     * This is filled from imPreviewMedia.
     */
    @NonNull
    public final ImageView thumbnailImage;
    /**
     * This is filled from tvCapacity.
     */
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView nameText;

    /**
     * The favourite mark is accepted but not stored; the search results never change it.
     */
    public ItemSearchFavouriteBinding(Object obj, View view, int i, CardView cvImageMedia,
                                      ImageView imFavorite, ImageView imFile, ImageView imFolder,
                                      ImageView imMenu, ImageView imPreviewMedia, TextView tvCapacity,
                                      TextView tvDate, TextView tvName) {
        // i is passed through as the count of observed local fields.
        super(obj, view, i);
        this.thumbnailLayout = cvImageMedia;
        this.fileIcon = imFile;
        this.folderIcon = imFolder;
        this.moreButton = imMenu;
        this.thumbnailImage = imPreviewMedia;
        this.sizeText = tvCapacity;
        this.dateText = tvDate;
        this.nameText = tvName;
    }
}
