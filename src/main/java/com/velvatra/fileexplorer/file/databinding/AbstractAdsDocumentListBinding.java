/*
 * Declares the sixteen view fields of the category-list binding as final public fields, so screens
 * reach each view directly instead of looking it up. AdsDocumentListBinding resolves the views
 * from the inflated layout and passes them up through the constructor, which stores each one once;
 * nothing here binds data or tracks changes.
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
 * Views of fragment_base_category, the file list of one category (images, videos, documents ...)
 * with its selection bar and native ad.
 */
public abstract class AbstractAdsDocumentListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final TextView btnCancelSelect;
    @NonNull
    public final TextView btnMore;
    @NonNull
    public final TextView btnSearch;
    /**
     * btnViewMode is an ImageView, unlike the TextView buttons, so callers set an image on it.
     */
    @NonNull
    public final ImageView btnViewMode;
    @NonNull
    public final TemplateView flAds;
    @NonNull
    public final ImageView ivSelectAll;
    /**
     * layoutEmpty is typed as an ImageView, not a layout, so casting it to a ViewGroup would fail.
     */
    @NonNull
    public final ImageView layoutEmpty;
    @NonNull
    public final ProgressBar progressBarViewAd;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final RecyclerView rvGrid;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final TextView tvSort;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public AbstractAdsDocumentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBack, TextView btnCancelSelect, TextView btnMore, TextView btnSearch,
            ImageView btnViewMode, TemplateView flAds, ImageView ivSelectAll, ImageView layoutEmpty,
            ProgressBar progressBarViewAd, ProgressBar progressView, RecyclerView rvGrid,
            RecyclerView rvList, TextView tvEmpty, TextView tvSelected, TextView tvSort,
            TextView tvTitle) {
        // The subclass passes 0 as _localFieldCount, so the base class watches no observable
        // fields for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged by position; eight of them are TextViews, so two
        // swapped by a caller still compile but put views in the wrong fields.
        this.btnBack = btnBack;
        this.btnCancelSelect = btnCancelSelect;
        this.btnMore = btnMore;
        this.btnSearch = btnSearch;
        this.btnViewMode = btnViewMode;
        this.flAds = flAds;
        this.ivSelectAll = ivSelectAll;
        this.layoutEmpty = layoutEmpty;
        this.progressBarViewAd = progressBarViewAd;
        this.progressView = progressView;
        this.rvGrid = rvGrid;
        this.rvList = rvList;
        this.tvEmpty = tvEmpty;
        this.tvSelected = tvSelected;
        this.tvSort = tvSort;
        this.tvTitle = tvTitle;
    }
}
