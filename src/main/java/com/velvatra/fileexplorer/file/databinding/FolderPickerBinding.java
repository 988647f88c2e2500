package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_extract, the destination picker for an extraction. rvList shows the folders as
 * rows, rvGrid as thumbnails and rvPath the path crumbs; imHome is the storage name at the start
 * of the path.
 */
public abstract class FolderPickerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imBack;
    @NonNull
    public final TextView imHome;
    @NonNull
    public final ImageView imMenu;
    @NonNull
    public final ImageView imNoFile;
    @NonNull
    public final LottieAnimationView layoutLoading;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final RecyclerView rvPath;
    @NonNull
    public final RecyclerView rvGrid;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvExtract;
    @NonNull
    public final TextView tvNoFile;

    /**
     * The order is the one FolderPickerBindingImpl passes its slots in; the title is not kept.
     */
    public FolderPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imBack, TextView imHome, ImageView imMenu, ImageView imNoFile,
            LottieAnimationView layoutLoading, RecyclerView rvList, RecyclerView rvPath,
            RecyclerView rvGrid, TextView tvCancel, TextView tvCreate, TextView tvExtract,
            TextView tvExtractTo, TextView tvNoFile) {
        // tvExtractTo is accepted but not stored, so no field exposes it; removing the parameter
        // changes the argument positions every caller relies on.
        super(_bindingComponent, _root, _localFieldCount);
        this.imBack = imBack;
        this.imHome = imHome;
        this.imMenu = imMenu;
        this.imNoFile = imNoFile;
        this.layoutLoading = layoutLoading;
        // rvList, rvPath and rvGrid are three RecyclerViews in a row, so a caller that swaps two
        // of them still compiles and passes its casts but binds the wrong list.
        this.rvList = rvList;
        this.rvPath = rvPath;
        this.rvGrid = rvGrid;
        this.tvCancel = tvCancel;
        this.tvCreate = tvCreate;
        this.tvExtract = tvExtract;
        this.tvNoFile = tvNoFile;
    }
}
