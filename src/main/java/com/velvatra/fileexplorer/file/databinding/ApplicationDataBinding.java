package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class ApplicationDataBinding extends ApplicationDataBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 4 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.btn_back, 1);
        sparseIntArray.put(R.id.rv_application, 2);
        sparseIntArray.put(R.id.flAds, 3);
        sparseIntArray.put(R.id.progressBarViewAd, 4);
    }

    /**
     * Nonzero means a rebind is pending. It is guarded by this binding's monitor.
     */
    public long mDirtyFlags;

    /**
     * Adding an id to sViewsWithIds needs this count raised too, or mapBindings has no slot for
     * it.
     */
    public ApplicationDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus 4 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * For example, applicationList is the second put, R.id.rv_application, so it reads
     * bindings[2], while backButton reads bindings[1] from R.id.btn_back.
     */
    private ApplicationDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (TextView) bindings[1]
                , (TemplateView) bindings[3]
                , (ProgressBar) bindings[4]
        );
        // All bits are set so the binding reads as pending before invalidateAll runs.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Links the root view back to this binding for later lookups.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit; the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        // Called after the lock is released.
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
        // Any id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change makes the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
