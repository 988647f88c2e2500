package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the text of item_text_list_folder.xml, one segment of the folder path bar.
 */
public abstract class AbstractTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvText;

    /**
     * A single view, so a subclass passes one slot after the root and the field count.
     */
    public AbstractTextBinding(Object obj, View view, int i, TextView tvText) {
        super(obj, view, i);
        this.tvText = tvText;
    }
}
