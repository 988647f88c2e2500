/*
 * Keeps one row's views as public final fields, set once in the constructor and then read directly
 * by callers. The class adds nothing to the ViewDataBinding rebind cycle; that is left to the
 * subclass.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_folder.xml, one row of the folder list. FileItemBindingImpl fills them
 * in this parameter order.
 */
public abstract class FileItemBinding extends ViewDataBinding {
    @NonNull
    public final CardView layoutThumbnail;
    @NonNull
    public final ImageView ivFileIcon;
    @NonNull
    public final ImageView ivFavourite;
    @NonNull
    public final ImageView ivFolder;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvName;

    /**
     * The divider view between the item count and the date is accepted but not stored.
     */
    public FileItemBinding(Object obj, View view, int i, CardView cvImage, ImageView imDocument,
                           ImageView imFavorite, ImageView imFolder, ImageView imMenu,
                           ImageView imPlayVideo, ImageView imPreview, ImageView imSelect,
                           TextView tvCountItem, TextView tvDate, TextView tvName, View viewVertical) {
        // obj, view and i are the binding component, root view and local field count, and they go
        // straight to ViewDataBinding.
        super(obj, view, i);
        // Several fields are renamed from their parameters: cvImage becomes layoutThumbnail,
        // imMenu becomes ivMore, imPreview becomes ivThumbnail and tvCountItem becomes tvInfo. A
        // subclass must therefore pass views by parameter position, not by field name.
        this.layoutThumbnail = cvImage;
        this.ivFileIcon = imDocument;
        this.ivFavourite = imFavorite;
        this.ivFolder = imFolder;
        this.ivMore = imMenu;
        this.ivPlay = imPlayVideo;
        this.ivThumbnail = imPreview;
        this.ivSelect = imSelect;
        this.tvInfo = tvCountItem;
        this.tvDate = tvDate;
        this.tvName = tvName;
    }
}
