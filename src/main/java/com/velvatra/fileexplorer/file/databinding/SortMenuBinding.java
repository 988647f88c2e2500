/*
 * Binds a sort menu, a FrameLayout root with four sort choices (A to Z, Z to A, last edit,
 * memory), to its base class without data variables. The public constructor maps five slots, and
 * the private one casts them in base order. It clears the tag on packFiles, registers the binding
 * and marks it dirty. One dirty flag under the instance lock is the only state the binding methods
 * share.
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

public class SortMenuBinding extends SortMenuBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 4 plus the root in slot 0 give mapBindings 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort_az, 1);
        sViewsWithIds.put(R.id.tv_sort_za, 2);
        sViewsWithIds.put(R.id.tv_last_edit, 3);
        sViewsWithIds.put(R.id.tv_memory, 4);
    }
    /**
     * Starts at -1, is set to 1 in the constructor and returns to 0 after a pass.
     */
    public long mDirtyFlags = -1;
    public SortMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private SortMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root goes first, then the TextViews as slots 3 (tv_last_edit), 4 (tv_memory), 1
        // (tv_sort_az) and 2 (tv_sort_za). All four share a type, so a swap compiles but wires the
        // wrong choice to each field.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        packFiles.setTag(null);
        // Ties the root back to this binding.
        setRootTag(root);
        synchronized (this) {
            // Holds a pending pass until executeBindings runs.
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
     * No observed fields exist.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Accepts every id and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Just clears the flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag under the lock, then asks for a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
