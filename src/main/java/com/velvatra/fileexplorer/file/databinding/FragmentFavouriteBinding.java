/*
 * Holds the views of the favourites tab as final fields, each set once from the constructor
 * argument of the same name. A subclass inflates the layout, finds the views and passes them in;
 * nothing here inflates or changes a view, and a view passed in the wrong position would land in
 * the wrong field.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of fragment_favourite, the favourites tab. ivViewType switches between rvList and rvThumb;
 * ivCancel, tvSelected, ivSelectAll and ivMore make up the selection bar.
 */
public abstract class FragmentFavouriteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivViewType;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivSelectAll;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final RecyclerView rvThumb;
    /**
     * The loading indicator is a Lottie animation view rather than a ProgressBar.
     */
    @NonNull
    public final LottieAnimationView progressLoading;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvSort;
    /**
     * Declared as a TextView, so callers treat it as text and not as a container.
     */
    @NonNull
    public final TextView layoutTitle;

    /**
     * The order is the one ImageListSelectionBindingImpl passes its slots in.
     */
    public FragmentFavouriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCancel, ImageView ivViewType, ImageView ivMore, ImageView ivEmpty,
            ImageView ivSearch, ImageView ivSelectAll, RecyclerView rvList, RecyclerView rvThumb,
            LottieAnimationView progressLoading, TextView tvSelected, TextView tvEmpty,
            TextView tvSort, TextView layoutTitle) {
        // The local field count goes to ViewDataBinding unchanged; it sizes the table of observed
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.ivViewType = ivViewType;
        this.ivMore = ivMore;
        this.ivEmpty = ivEmpty;
        this.ivSearch = ivSearch;
        this.ivSelectAll = ivSelectAll;
        this.rvList = rvList;
        this.rvThumb = rvThumb;
        this.progressLoading = progressLoading;
        this.tvSelected = tvSelected;
        this.tvEmpty = tvEmpty;
        this.tvSort = tvSort;
        this.layoutTitle = layoutTitle;
    }
}
