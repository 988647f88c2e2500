/*
 * Declares the nine view fields of the large-file screen binding, each set once from the
 * constructor, which AdsVideoListBinding calls with views taken from its slot array.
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
 * Holds the views of fragment_large_file.xml: the title bar, the selection bar, the file list and
 * the native ad slot.
 */
public abstract class AbstractAdsVideoListBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView btnCancel;
    @NonNull
    public final TextView tvSelected;
    @NonNull
    public final ImageView btnSelectAll;
    /**
     * btnOption and btnSelectAll are ImageViews, while the other bar controls are TextViews.
     */
    @NonNull
    public final ImageView btnOption;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TemplateView flAds;
    @NonNull
    public final ProgressBar progressBarViewAd;

    /**
     * Parameters follow the slot order 1 to 9 used by AdsVideoListBinding, so the subclass passes
     * bindings[1] through bindings[9] in sequence; i is the local field count, which it passes as
     * 0.
     */
    public AbstractAdsVideoListBinding(Object obj, View view, int i, TextView btnBack, TextView tvTitle,
                                       TextView btnCancel, TextView tvSelected, ImageView btnSelectAll,
                                       ImageView btnOption, RecyclerView recyclerView, TemplateView flAds,
                                       ProgressBar progressBarViewAd) {
        super(obj, view, i);
        // The four TextView parameters come first and are stored by position, so a swapped pair
        // would compile and mislabel views.
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
        this.btnCancel = btnCancel;
        this.tvSelected = tvSelected;
        this.btnSelectAll = btnSelectAll;
        this.btnOption = btnOption;
        this.recyclerView = recyclerView;
        this.flAds = flAds;
        this.progressBarViewAd = progressBarViewAd;
    }
}
