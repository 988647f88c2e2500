/*
 * Keeps the four views of one application row as final fields, which a subclass fills from the
 * views its constructor receives; the class itself finds no views.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of one application row (item_application.xml and item_application_data.xml):
 * icon, name, last use and data size.
 */
public abstract class AppUsageItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView appNameText;
    @NonNull
    public final TextView timeUsedEndText;
    @NonNull
    public final TextView dataUsageText;

    /**
     * Takes the views in the same order as the fields; AppUsageItemBinding casts its mapped slots
     * 1 to 4 into this order.
     */
    public AppUsageItemBaseBinding(Object obj, View view, int i, ImageView logoImage, TextView appNameText,
                                   TextView timeUsedEndText, TextView dataUsageText) {
        super(obj, view, i);
        this.logoImage = logoImage;
        this.appNameText = appNameText;
        this.timeUsedEndText = timeUsedEndText;
        this.dataUsageText = dataUsageText;
    }
}
