/*
 * Binds a layout whose single id'd child is a ViewCapacity to CapacityBaseBinding, where that
 * child becomes layoutSdCard. The public constructor maps two slots and the private one casts slot
 * 1 into the base. It then clears the root's tag, registers the binding and marks it dirty. With
 * no variables, a lock-guarded dirty flag is all that invalidateAll, executeBindings and
 * hasPendingBindings share.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.ui.custom.ViewCapacity;

public class SdCardCapacityBinding extends CapacityBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // One id in slot 1 plus the root in slot 0 gives the count of 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_sd_card, 1);
    }
    /**
     * Nonzero means pending; the constructor changes it from -1 to 1.
     */
    public long mDirtyFlags = -1;
    public SdCardCapacityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SdCardCapacityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (layout_sd_card) is the only argument and becomes layoutSdCard; any view there
        // that is not a ViewCapacity fails the cast.
        super(bindingComponent, root, 0
                , (ViewCapacity) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root after its tag is cleared.
        setRootTag(root);
        synchronized (this) {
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
     * Nothing is observed, so no change applies.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Every id counts as set, and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only resets the flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Flag first, then the rebind request.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
