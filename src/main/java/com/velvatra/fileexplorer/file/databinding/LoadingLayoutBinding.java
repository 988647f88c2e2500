/*
 * Base binding for a layout holding a fragment container and two loading overlays; only the two
 * overlay FrameLayouts are kept as fields.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings("unused")
public abstract class LoadingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout layoutLoading;
    @NonNull
    public final FrameLayout layoutLoadingLink;

    /**
     * The two Lottie views and the fragment container are accepted but not stored, so through this
     * binding callers reach only the overlay frames.
     */
    public LoadingLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout, FrameLayout frameLayout2,
                                LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2,
                                FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
        this.layoutLoading = frameLayout;
        this.layoutLoadingLink = frameLayout2;
    }
}
