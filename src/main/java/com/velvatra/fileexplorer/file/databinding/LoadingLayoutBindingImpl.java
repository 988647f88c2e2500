/*
 * Binding for a layout with a navigation host fragment and two loading overlays, each overlay a
 * FrameLayout with a Lottie animation. It resolves the five views by id and passes them to
 * LoadingLayoutBinding. After that it only tracks a dirty flag, because the layout has no
 * expressions to evaluate.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class LoadingLayoutBindingImpl extends LoadingLayoutBinding {

    /**
     * nav_host_fragment takes slot 1, and the overlays and their animations take slots 2 to 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.nav_host_fragment, 1);
        sparseIntArray.put(R.id.layout_loading, 2);
        sparseIntArray.put(R.id.lottie_loading, 3);
        sparseIntArray.put(R.id.layout_loading_link, 4);
        sparseIntArray.put(R.id.lottie_loading_link, 5);
    }

    public long mDirtyFlags;

    public LoadingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, since slot 0 is the ConstraintLayout root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private LoadingLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                     Object[] bindings) {
        // The overlays from slots 2 and 4 come first, then the animations from slots 3 and 5, then
        // the fragment container from slot 1.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
                (FrameLayout) bindings[4], (LottieAnimationView) bindings[3],
                (LottieAnimationView) bindings[5], (FragmentContainerView) bindings[1]);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id falls to the default branch and is reported as set.
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so every change is ignored and no rebind is requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
