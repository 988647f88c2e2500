/*
 * Declares nine final view fields for one trash-search result row, set from the constructor; the
 * first five share names and types with AbstractFileGridItemBinding, while the row ends with three
 * TextViews named for a count, a size and days left.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of item_search_trash.xml, one result row of the trash search.
 */
public abstract class AbstractGridFileItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView folderIcon;
    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final CardView thumbnailLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView daysLeftText;

    /**
     * obj, view and i go to super as binding component, root and local field count; the nine views
     * follow in field order, and with four ImageViews and four TextViews stored by position,
     * same-typed arguments swapped by a caller still compile.
     */
    public AbstractGridFileItemBinding(Object obj, View view, int i, ImageView folderIcon, ImageView fileIcon,
                                       CardView thumbnailLayout, ImageView thumbnailImage, ImageView playIcon,
                                       TextView nameText, TextView countText, TextView sizeText,
                                       TextView daysLeftText) {
        super(obj, view, i);
        this.folderIcon = folderIcon;
        this.fileIcon = fileIcon;
        this.thumbnailLayout = thumbnailLayout;
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.nameText = nameText;
        this.countText = countText;
        this.sizeText = sizeText;
        this.daysLeftText = daysLeftText;
    }
}
