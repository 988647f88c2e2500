/*
 * Binds a trash-actions layout, a FrameLayout root with delete, restore and information texts, to
 * TrashActionsBaseBinding. The public constructor has mapBindings fill four slots, and the private
 * one casts them into the base fields. It clears the packFiles root's tag, registers the binding
 * and marks it dirty. The one dirty flag, read and written under the instance lock, is the only
 * state the binding methods share.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;

public class RestoreDeleteBinding extends TrashActionsBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Three ids take slots 1 to 3 and the root FrameLayout takes slot 0, hence the 4 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_delete, 1);
        sViewsWithIds.put(R.id.tv_restore, 2);
        sViewsWithIds.put(R.id.tv_information, 3);
    }
    /**
     * Any nonzero value, first -1 and then 1, means a rebind is pending.
     */
    public long mDirtyFlags = -1;
    public RestoreDeleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private RestoreDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameters fix the mapping: slot 0 becomes packFiles, slot 1 (tv_delete)
        // tvDelete, slot 3 (tv_information) tvInformation and slot 2 (tv_restore) tvRestore.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // packFiles is the root from slot 0, so this clears the root's tag before setRootTag
        // stores the binding on it.
        packFiles.setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Keeps hasPendingBindings true until the first pass.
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
     * No local fields are observed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * A pass does nothing but zero the flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Raises the flag under the lock, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
