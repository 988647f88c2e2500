/*
 * Keeps eleven views of one folder grid cell as final fields, set once from constructor arguments
 * and never reassigned. It finds no views itself, so a subclass must pass already-found views in
 * parameter order. Several parameters share the type ImageView, so a swapped pair of arguments
 * still compiles but points a field at the wrong view.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_folder_thump.xml, one cell of the folder grid.
 */
public abstract class CategoryItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutFolder;
    @NonNull
    public final ImageView ivFolder;
    @NonNull
    public final FrameLayout layoutFileIcon;
    @NonNull
    public final ImageView ivFileIcon;
    @NonNull
    public final CardView layoutThumbnail;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivFavourite;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final TextView tvName;

    /**
     * The first three arguments go unchanged to ViewDataBinding: the binding component, the root
     * view and the count of observed local fields.
     */
    public CategoryItemBaseBinding(Object obj, View view, int i, FrameLayout layoutFolder, ImageView ivFolder,
                                   FrameLayout layoutFileIcon, ImageView ivFileIcon, CardView layoutThumbnail,
                                   ImageView ivThumbnail, ImageView ivPlay, ImageView ivFavourite,
                                   ImageView ivSelect, ImageView ivMore, TextView tvName) {
        super(obj, view, i);
        this.layoutFolder = layoutFolder;
        this.ivFolder = ivFolder;
        this.layoutFileIcon = layoutFileIcon;
        this.ivFileIcon = ivFileIcon;
        this.layoutThumbnail = layoutThumbnail;
        this.ivThumbnail = ivThumbnail;
        this.ivPlay = ivPlay;
        this.ivFavourite = ivFavourite;
        this.ivSelect = ivSelect;
        this.ivMore = ivMore;
        this.tvName = tvName;
    }
}
