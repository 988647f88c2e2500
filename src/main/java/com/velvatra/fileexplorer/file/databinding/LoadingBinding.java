/*
 * Base binding for a loading layout, exposing its Lottie animation view and progress bar;
 * subclasses supply both views.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings("unused")
public abstract class LoadingBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ProgressBar loading;

    /**
     * The int argument passes straight through to ViewDataBinding as its count of locally observed
     * fields.
     */
    public LoadingBinding(Object obj, View view, int i, LottieAnimationView lottieAnimationView,
                          ProgressBar progressBar) {
        super(obj, view, i);
        this.animationView = lottieAnimationView;
        this.loading = progressBar;
    }
}
