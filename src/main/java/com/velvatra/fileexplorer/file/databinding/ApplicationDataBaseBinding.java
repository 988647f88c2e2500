package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Views of fragment_capacity, the storage overview list with its native ad.
 */
public abstract class ApplicationDataBaseBinding extends ViewDataBinding {
    /**
     * The field types must match the views in the layout, or the casts in ApplicationDataBinding
     * throw ClassCastException.
     */
    @NonNull
    public final RecyclerView applicationList;
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TemplateView flAds;
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public ApplicationDataBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView applicationList, TextView backButton, TemplateView flAds,
            ProgressBar progressBar) {
        // _localFieldCount is the number of observed fields. ApplicationDataBinding passes 0
        // because the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.applicationList = applicationList;
        this.backButton = backButton;
        this.flAds = flAds;
        this.progressBar = progressBar;
    }
}
