/*
 * Abstract holder of the settings screen's views. A subclass maps the layout and passes each view
 * to the constructor, which stores it in a public final field, so callers reach views without
 * lookups. tvLanguage is the only TextView; the other six fields are LinearLayout rows.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of fragment_setting.xml: the rate banner and one clickable row per setting.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutRateBanner;
    @NonNull
    public final LinearLayout layoutLanguage;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final LinearLayout layoutShare;
    @NonNull
    public final LinearLayout layoutFeedback;
    @NonNull
    public final LinearLayout layoutPolicy;
    @NonNull
    public final LinearLayout layoutRate;

    /**
     * The int i goes straight to ViewDataBinding as its count of observed local fields;
     * SettingsBinding passes 0.
     */
    public SettingsBaseBinding(Object obj, View view, int i, LinearLayout layoutRateBanner,
                               LinearLayout layoutLanguage, TextView tvLanguage, LinearLayout layoutShare,
                               LinearLayout layoutFeedback, LinearLayout layoutPolicy, LinearLayout layoutRate) {
        super(obj, view, i);
        this.layoutRateBanner = layoutRateBanner;
        this.layoutLanguage = layoutLanguage;
        this.tvLanguage = tvLanguage;
        this.layoutShare = layoutShare;
        this.layoutFeedback = layoutFeedback;
        this.layoutPolicy = layoutPolicy;
        this.layoutRate = layoutRate;
    }
}
