package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_sort. packFiles is the root frame; a tap on it closes the sheet.
 */
public abstract class SortMenuBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout packFiles;
    @NonNull
    public final TextView tvLastEdit;
    @NonNull
    public final TextView tvMemory;
    @NonNull
    public final TextView tvSortAz;
    @NonNull
    public final TextView tvSortZa;

    /**
     * The order root, last edit, memory, A to Z, Z to A is the one SortMenuBinding passes its
     * slots in.
     */
    public SortMenuBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout packFiles, TextView tvLastEdit, TextView tvMemory, TextView tvSortAz,
            TextView tvSortZa) {
        // All fields are final and are set only here.
        super(_bindingComponent, _root, _localFieldCount);
        this.packFiles = packFiles;
        this.tvLastEdit = tvLastEdit;
        this.tvMemory = tvMemory;
        this.tvSortAz = tvSortAz;
        this.tvSortZa = tvSortZa;
    }
}
