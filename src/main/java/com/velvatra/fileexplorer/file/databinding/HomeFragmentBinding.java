/*
 * Holds the home screen's views as fourteen final fields taken from a sixteen-view constructor. A
 * subclass passes the views in the parameter order, and the constructor stores each kept one once
 * under the field of the same name. The class stores references and does no binding itself.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;
import com.velvatra.fileexplorer.file.ui.custom.ViewFileManager;

/**
 * Views of fragment_home: the search card, the category buttons, the storage summary, the native
 * ad and the recent files.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {
    /**
     * TemplateView from the Google native ad templates library hosts the ad.
     */
    @NonNull
    public final TemplateView flAds;
    @NonNull
    public final ProgressBar layoutLoadingAds;
    @NonNull
    public final RecyclerView rvRecent;
    @NonNull
    public final TextView btnApk;
    @NonNull
    public final TextView btnDocument;
    @NonNull
    public final TextView btnDownload;
    @NonNull
    public final TextView btnImage;
    @NonNull
    public final TextView btnMusic;
    /**
     * Despite the layout prefix, it is typed as a TextView.
     */
    @NonNull
    public final TextView layoutRecent;
    @NonNull
    public final TextView btnSearch;
    @NonNull
    public final TextView btnTrash;
    @NonNull
    public final TextView btnVideo;
    @NonNull
    public final TextView btnZip;
    /**
     * A custom view from the app's ui.custom package that shows the storage summary.
     */
    @NonNull
    public final ViewFileManager storageView;

    /**
     * The order is the one HomeSearchBinding passes its slots in; the ad wrapper and the search
     * card are not kept.
     */
    public HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TemplateView flAds, CardView flAdsWrap, ProgressBar layoutLoadingAds,
            RecyclerView rvRecent, TextView btnApk, TextView btnDocument, TextView btnDownload,
            TextView btnImage, TextView btnMusic, TextView layoutRecent, TextView btnSearch,
            TextView btnTrash, TextView btnVideo, TextView btnZip, MaterialCardView viewBgSearch,
            ViewFileManager storageView) {
        // Runs first, passing the local field count unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter order and skip the two unkept arguments; the CardView
        // and MaterialCardView parameters still fix the positions the caller must fill.
        this.flAds = flAds;
        this.layoutLoadingAds = layoutLoadingAds;
        this.rvRecent = rvRecent;
        this.btnApk = btnApk;
        this.btnDocument = btnDocument;
        this.btnDownload = btnDownload;
        this.btnImage = btnImage;
        this.btnMusic = btnMusic;
        this.layoutRecent = layoutRecent;
        this.btnSearch = btnSearch;
        this.btnTrash = btnTrash;
        this.btnVideo = btnVideo;
        this.btnZip = btnZip;
        this.storageView = storageView;
    }
}
