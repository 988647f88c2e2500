/*
 * Concrete binding of the storage picker sheet. The static table gives each id a slot, mapBindings
 * fills a 10-slot array from the inflated view tree, and the private constructor hands those slots
 * to StorageBaseBinding's fields. The layout has no variables or expressions, so the dirty-flag
 * methods only track whether one rebind is pending: invalidateAll sets the flag, requestRebind
 * schedules executeBindings, and executeBindings clears it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class StorageBinding extends StorageBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 9 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.tv_title, 1);
        sparseIntArray.put(R.id.bg_internal_storage, 2);
        sparseIntArray.put(R.id.tv_memory_internal_storage, 3);
        sparseIntArray.put(R.id.storage_usb, 4);
        sparseIntArray.put(R.id.bg_sd_card, 5);
        sparseIntArray.put(R.id.tv_memory_sd_card, 6);
        sparseIntArray.put(R.id.shadow_sd_card, 7);
        sparseIntArray.put(R.id.bg_usb, 8);
        sparseIntArray.put(R.id.tv_memory_usb, 9);
    }

    public long mDirtyFlags;

    public StorageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus 9 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * A private overload is needed because Java allows no statements before super, so mapBindings
     * must run in the public constructor's argument list.
     */
    private StorageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (View) bindings[7]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[1]
        );
        // -1 marks every bit dirty until invalidateAll narrows it to 0x1 at the end of this
        // constructor.
        mDirtyFlags = -1L;
        // Clearing the tag removes the layout tag used to match this binding; setRootTag then
        // stores the binding on the root view.
        rootFrame.setTag(null);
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
            // True from construction until executeBindings first runs, and again after each
            // invalidateAll.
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
