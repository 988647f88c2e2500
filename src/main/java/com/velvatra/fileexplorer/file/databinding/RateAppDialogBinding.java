/*
 * Abstract holder for the rate dialog's nine views, kept as public final fields so callers reach
 * them directly; a concrete subclass locates the views from the inflated root and passes them to
 * the constructor, which only stores them.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_rate_app: five stars and the close, later, rate and submit buttons.
 */
public abstract class RateAppDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView closeButton;
    @NonNull
    public final ImageView iconStar1;
    @NonNull
    public final ImageView iconStar2;
    @NonNull
    public final ImageView iconStar3;
    @NonNull
    public final ImageView iconStar4;
    @NonNull
    public final ImageView iconStar5;
    @NonNull
    public final TextView laterButton;
    @NonNull
    public final TextView rateButton;
    @NonNull
    public final TextView submitButton;

    /**
     * Parameters are in name order; subclasses pass their slots in this order.
     */
    public RateAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView closeButton, ImageView iconStar1, ImageView iconStar2, ImageView iconStar3,
            ImageView iconStar4, ImageView iconStar5, TextView laterButton, TextView rateButton,
            TextView submitButton) {
        // The superclass call must come first; it records the binding component, the root view and
        // the local field count before any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is assigned exactly once here, so the set of views cannot change for
        // the life of the binding.
        this.closeButton = closeButton;
        this.iconStar1 = iconStar1;
        this.iconStar2 = iconStar2;
        this.iconStar3 = iconStar3;
        this.iconStar4 = iconStar4;
        this.iconStar5 = iconStar5;
        this.laterButton = laterButton;
        this.rateButton = rateButton;
        this.submitButton = submitButton;
    }
}
