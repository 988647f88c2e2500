/*
 * Holds a folder-picker row's five views as final fields, each set once from the constructor
 * argument of the same name; the class stores references and does no binding.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_choose_folder.xml, one folder row of the folder picker.
 */
public abstract class ItemChooseFolderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFavourite;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvItemCount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final ImageView ivSelect;

    public ItemChooseFolderBinding(Object obj, View view, int i, ImageView ivFavourite, TextView tvName,
                                   TextView tvItemCount, TextView tvDate, ImageView ivSelect) {
        // obj, view and i are the binding component, root and local field count; the views that
        // follow are assigned in field order.
        super(obj, view, i);
        this.ivFavourite = ivFavourite;
        this.tvName = tvName;
        this.tvItemCount = tvItemCount;
        this.tvDate = tvDate;
        this.ivSelect = ivSelect;
    }
}
