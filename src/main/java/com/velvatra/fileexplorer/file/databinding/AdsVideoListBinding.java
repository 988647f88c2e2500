/*
 * Concrete binding for the large-file screen: the static table assigns nine view ids to slots 1 to
 * 9, mapBindings fills a ten-slot array from the root, and the private constructor casts each slot
 * into the superclass field of the same position. Without variables or observable fields, the
 * dirty-flag methods only record a pending rebind that executeBindings clears.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.velvatra.fileexplorer.file.R;

/**
 * Binding of fragment_large_file.xml, built by DataBinderMapperImpl for the tag
 * layout/fragment_large_file_0.
 */
public class AdsVideoListBinding extends AbstractAdsVideoListBinding {

    /**
     * Static and filled once, so every instance maps ids the same way; a new view id needs a put
     * here, a larger count in the public constructor and a matching cast below.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root ConstraintLayout of fragment_large_file.xml; the ids below take slots
        // 1 to 9.
        sparseIntArray.put(R.id.btn_back, 1);
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.btn_cancel, 3);
        sparseIntArray.put(R.id.tv_selected, 4);
        sparseIntArray.put(R.id.btn_select_all, 5);
        sparseIntArray.put(R.id.btn_option, 6);
        sparseIntArray.put(R.id.recycler_view, 7);
        sparseIntArray.put(R.id.flAds, 8);
        sparseIntArray.put(R.id.progressBarViewAd, 9);
    }

    /**
     * Set to -1 while constructing and to 0x1 by invalidateAll; executeBindings resets it to 0.
     */
    public long mDirtyFlags;

    public AdsVideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the 9 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AdsVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[7]
                , (TemplateView) bindings[8]
                , (ProgressBar) bindings[9]
        );
        // Replaced by 0x1 when invalidateAll runs at the end of this constructor.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that runs executeBindings; the flag is set first, under the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is watched and none asks for a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
