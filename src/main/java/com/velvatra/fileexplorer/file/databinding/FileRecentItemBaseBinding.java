/*
 * Keeps the views of one row as public final fields, set once by a subclass constructor and then
 * read directly. It adds nothing to the ViewDataBinding rebind cycle.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_recent.xml, one row of the recent files list on the home screen.
 */
public abstract class FileRecentItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final ImageView imgType;
    @NonNull
    public final CardView layoutThumbnail;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final ImageView imgFavourite;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final ImageView btnMore;

    /**
     * Each view parameter lands in the field of the same name. obj, view and i go to
     * ViewDataBinding as the binding component, root view and local field count.
     */
    public FileRecentItemBaseBinding(Object obj, View view, int i, LinearLayout layoutItem, ImageView imgType,
                                     CardView layoutThumbnail, ImageView imgThumbnail, ImageView imgFavourite,
                                     TextView tvName, TextView tvDate, ImageView btnMore) {
        super(obj, view, i);
        this.layoutItem = layoutItem;
        this.imgType = imgType;
        this.layoutThumbnail = layoutThumbnail;
        this.imgThumbnail = imgThumbnail;
        this.imgFavourite = imgFavourite;
        this.tvName = tvName;
        this.tvDate = tvDate;
        this.btnMore = btnMore;
    }
}
