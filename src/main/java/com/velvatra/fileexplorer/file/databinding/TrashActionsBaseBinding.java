/*
 * Abstract base that keeps the four views of a trash-actions layout in final, non-null public
 * fields. Each is assigned once in the constructor, after the ViewDataBinding setup.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TrashActionsBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout packFiles;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvInformation;
    @NonNull
    public final TextView tvRestore;

    /**
     * Callers pass views already cast, in this order. The three TextViews share a type, so swapped
     * arguments compile yet bind the wrong views.
     */
    public TrashActionsBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout packFiles, TextView tvDelete,
            TextView tvInformation, TextView tvRestore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.packFiles = packFiles;
        this.tvDelete = tvDelete;
        this.tvInformation = tvInformation;
        this.tvRestore = tvRestore;
    }
}
