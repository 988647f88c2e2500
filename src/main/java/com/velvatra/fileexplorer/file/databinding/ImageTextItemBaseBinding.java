/*
 * Holds one recent-search row's text and icon as final fields set once by the constructor.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_recent_search.xml, one recent query with its delete button.
 */
public abstract class ImageTextItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;

    /**
     * obj, view and i go to ViewDataBinding as the binding component, root and local field count.
     */
    public ImageTextItemBaseBinding(Object obj, View view, int i, TextView titleText, ImageView iconImage) {
        super(obj, view, i);
        this.titleText = titleText;
        this.iconImage = iconImage;
    }
}
