/*
 * Declares ten final view fields for one folder-search result row; the constructor stores each
 * view handed to it, and the class itself binds no data.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_search_folder.xml, one result row of the folder search.
 */
public abstract class AbstractFileGridItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView folderIcon;
    @NonNull
    public final ImageView fileIcon;
    /**
     * thumbnailLayout is the only CardView field; the thumbnail image is held separately in
     * thumbnailImage.
     */
    @NonNull
    public final CardView thumbnailLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ImageView favouriteIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView selectButton;

    /**
     * After obj, view and i (the binding component, root and local field count passed to super),
     * the ten views come in field declaration order; six of them are ImageViews, so a caller that
     * swaps two still compiles.
     */
    public AbstractFileGridItemBinding(Object obj, View view, int i, ImageView folderIcon, ImageView fileIcon,
                                       CardView thumbnailLayout, ImageView thumbnailImage, ImageView playIcon,
                                       ImageView favouriteIcon, TextView nameText, TextView detailText,
                                       TextView dateText, ImageView selectButton) {
        super(obj, view, i);
        this.folderIcon = folderIcon;
        this.fileIcon = fileIcon;
        this.thumbnailLayout = thumbnailLayout;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.favouriteIcon = favouriteIcon;
        this.nameText = nameText;
        this.detailText = detailText;
        this.dateText = dateText;
        this.selectButton = selectButton;
    }
}
