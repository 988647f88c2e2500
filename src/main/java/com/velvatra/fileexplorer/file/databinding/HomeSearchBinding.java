/*
 * Binds the home search layout to its base class. The layout has a search card, category labels,
 * an ad area (TemplateView, CardView wrapper and ProgressBar), a ViewFileManager and a
 * recent-files RecyclerView. The public constructor has mapBindings fill seventeen slots, and the
 * private one casts and forwards them in base parameter order. It then clears the root's tag,
 * registers the binding and marks it dirty. No variables exist, so one lock-guarded flag is all
 * the state invalidateAll, executeBindings and hasPendingBindings share.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.ui.custom.ViewFileManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.card.MaterialCardView;

public class HomeSearchBinding extends HomeFragmentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 here, then to 1 in the constructor body; nonzero means a rebind is owed.
     */
    public long mDirtyFlags = -1;

    static {
        // Sixteen ids in slots 1 to 16 plus the root in slot 0 account for the 17 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg_search, 1);
        sViewsWithIds.put(R.id.tv_search, 2);
        sViewsWithIds.put(R.id.tv_images, 3);
        sViewsWithIds.put(R.id.tv_videos, 4);
        sViewsWithIds.put(R.id.tv_document, 5);
        sViewsWithIds.put(R.id.tv_music, 6);
        sViewsWithIds.put(R.id.tv_apk, 7);
        sViewsWithIds.put(R.id.tv_down_load, 8);
        sViewsWithIds.put(R.id.tv_zip, 9);
        sViewsWithIds.put(R.id.tv_trash, 10);
        sViewsWithIds.put(R.id.flAdsWrap, 11);
        sViewsWithIds.put(R.id.flAds, 12);
        sViewsWithIds.put(R.id.progressBarViewAd, 13);
        sViewsWithIds.put(R.id.view_file_manager, 14);
        sViewsWithIds.put(R.id.tv_recent, 15);
        sViewsWithIds.put(R.id.rc_recent, 16);
    }

    public HomeSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private HomeSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in base parameter order, not slot order. flAds (slot 12) comes first as a
        // TemplateView, flAdsWrap (slot 11) next as a CardView, view_bg_search (slot 1) near the
        // end as a MaterialCardView, and view_file_manager (slot 14) last. Each cast must fit the
        // view that the layout puts at that id.
        super(bindingComponent, root, 0
                , (TemplateView) bindings[12]
                , (CardView) bindings[11]
                , (ProgressBar) bindings[13]
                , (RecyclerView) bindings[16]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (MaterialCardView) bindings[1]
                , (ViewFileManager) bindings[14]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Once the ConstraintLayout root is cleared of its tag, this links the root back to the
        // binding.
        setRootTag(root);
        synchronized (this) {
            // Marks the first pass as owed before requesting it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No observed fields were registered, so nothing is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Every id and value is taken as set, and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * A pass has no expressions to run and just resets the flag to 0.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Raises the flag under the shared lock and asks for a new pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
