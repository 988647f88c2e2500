package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the title of item_title_category_search.xml, the header of one section of the search
 * results.
 */
public abstract class TextBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    /**
     * obj, view and i go straight to ViewDataBinding; i is its count of observed fields.
     */
    public TextBaseBinding(Object obj, View view, int i, TextView title) {
        super(obj, view, i);
        this.title = title;
    }
}
