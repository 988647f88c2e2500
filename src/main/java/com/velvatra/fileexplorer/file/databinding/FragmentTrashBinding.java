/*
 * Holds the trash screen's views as fourteen final fields, set once from the constructor arguments
 * of the same names. A subclass finds the views and passes them in this order; the class stores
 * references only and does no binding work.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of fragment_trash.xml: the title and selection bars, the list and grid of trashed
 * files, the empty state and the restore and delete actions.
 */
public abstract class FragmentTrashBinding extends ViewDataBinding {
    /**
     * Though named like an image, it is typed as a TextView, as is imgSearch below.
     */
    @NonNull
    public final TextView imgBack;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvCancelSelectAll;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final TextView imgSearch;
    @NonNull
    public final ImageView imgDisplay;
    @NonNull
    public final ImageView imgSelectAll;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final RecyclerView rvGrid;
    /**
     * Typed as a LinearLayout container rather than a single view.
     */
    @NonNull
    public final LinearLayout layoutEmpty;
    @NonNull
    public final TextView tvListEmptyMess;
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final TextView tvRestore;
    @NonNull
    public final TextView tvDelete;

    /**
     * obj, view and i are the binding component, the root and the local field count, handed
     * unchanged to ViewDataBinding.
     */
    public FragmentTrashBinding(Object obj, View view, int i, TextView imgBack, TextView tvCategory,
                                TextView tvCancelSelectAll, TextView tvSelected, TextView imgSearch,
                                ImageView imgDisplay, ImageView imgSelectAll, RecyclerView rvList,
                                RecyclerView rvGrid, LinearLayout layoutEmpty, TextView tvListEmptyMess,
                                ProgressBar loadingProgress, TextView tvRestore, TextView tvDelete) {
        super(obj, view, i);
        // The views follow in parameter order; two arguments of the same type, such as tvRestore
        // and tvDelete, would compile if swapped, so the caller's order must match.
        this.imgBack = imgBack;
        this.tvCategory = tvCategory;
        this.tvCancelSelectAll = tvCancelSelectAll;
        this.tvSelected = tvSelected;
        this.imgSearch = imgSearch;
        this.imgDisplay = imgDisplay;
        this.imgSelectAll = imgSelectAll;
        this.rvList = rvList;
        this.rvGrid = rvGrid;
        this.layoutEmpty = layoutEmpty;
        this.tvListEmptyMess = tvListEmptyMess;
        this.loadingProgress = loadingProgress;
        this.tvRestore = tvRestore;
        this.tvDelete = tvDelete;
    }
}
