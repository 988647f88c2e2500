package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class ProgressDialogBinding extends DialogCompressingBinding {

    /**
     * Maps each id to its slot in the array mapBindings returns, and is shared by all instances.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 7 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.tv_status, 1);
        sparseIntArray.put(R.id.tv_name, 2);
        sparseIntArray.put(R.id.progress_compress, 3);
        sparseIntArray.put(R.id.tv_percent, 4);
        sparseIntArray.put(R.id.tv_size, 5);
        sparseIntArray.put(R.id.tv_cancel, 6);
        sparseIntArray.put(R.id.tv_hide, 7);
    }

    /**
     * Guarded by this binding's lock. Nonzero means a rebind is pending.
     */
    public long mDirtyFlags;

    public ProgressDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus 7 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Every slot from 1 to 7 is used once, in the order 7, 6, 2, 4, 3, 5, 1. Slot 3,
     * progress_compress, is the only ProgressBar. Moving a put means changing its index here.
     */
    private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
        );
        mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // The root tag cleared above was already read by mapBindings. setRootTag now stores this
        // binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit; the layout has no variables.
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
        // Any id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
