/*
 * Holds the views of one folder's content screen as eighteen final fields, each set once from the
 * constructor argument of the same name. Parameters run in name order, so a subclass must cast its
 * numbered slots to this order rather than to the layout order; FragmentFolderFileBindingImpl, for
 * example, passes its slot 18 first as adPlaceholder. The class only stores references and never
 * touches a view.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of fragment_folder_file, the content of one folder in the folder tab: path crumbs after
 * the storage name (tvHome), the files as rows or as a grid, the selection bar and a native ad
 * with its placeholder.
 */
public abstract class FragmentFolderFileBinding extends ViewDataBinding {
    /**
     * Placeholder for the ad, typed as a ProgressBar.
     */
    @NonNull
    public final ProgressBar adPlaceholder;
    /**
     * TemplateView comes from the Google native ad templates library and hosts the ad.
     */
    @NonNull
    public final TemplateView flAds;
    @NonNull
    public final ImageView imgEmpty;
    @NonNull
    public final ImageView imgSelectAll;
    @NonNull
    public final ImageView imgViewMode;
    /**
     * A ProgressBar distinct from adPlaceholder; the two share a type, so swapping them in a
     * constructor call would still compile and put each view in the other's field.
     */
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final RecyclerView rvFolderGrid;
    @NonNull
    public final RecyclerView rvFolderList;
    @NonNull
    public final RecyclerView rvPath;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvCancelSelect;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvHome;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final TextView tvSelectedCount;
    @NonNull
    public final TextView tvSort;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public FragmentFolderFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar adPlaceholder, TemplateView flAds, ImageView imgEmpty,
            ImageView imgSelectAll, ImageView imgViewMode, ProgressBar loadingView,
            RecyclerView rvFolderGrid, RecyclerView rvFolderList, RecyclerView rvPath,
            TextView tvBack, TextView tvCancelSelect, TextView tvEmpty, TextView tvHome,
            TextView tvMore, TextView tvSearch, TextView tvSelectedCount, TextView tvSort,
            TextView tvTitle) {
        // Runs first, as Java requires, passing the local field count unchanged to
        // ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.adPlaceholder = adPlaceholder;
        this.flAds = flAds;
        this.imgEmpty = imgEmpty;
        this.imgSelectAll = imgSelectAll;
        this.imgViewMode = imgViewMode;
        this.loadingView = loadingView;
        this.rvFolderGrid = rvFolderGrid;
        this.rvFolderList = rvFolderList;
        this.rvPath = rvPath;
        this.tvBack = tvBack;
        this.tvCancelSelect = tvCancelSelect;
        this.tvEmpty = tvEmpty;
        this.tvHome = tvHome;
        this.tvMore = tvMore;
        this.tvSearch = tvSearch;
        this.tvSelectedCount = tvSelectedCount;
        this.tvSort = tvSort;
        this.tvTitle = tvTitle;
    }
}
