/*
 * Binds a dialog layout to its views by id and declares no data variables. The public constructor
 * has mapBindings walk the root into a five-slot array. The private one casts the slots into the
 * base constructor, tags the root and marks the binding dirty. From then on, one dirty flag is the
 * only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it,
 * each under the instance lock.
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

public class DeleteForeverDialogBinding extends DeleteForeverBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array that mapBindings returns. Slot 0
        // holds the root, so the highest slot here, 4, is why 5 is passed as the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_cancel, 2);
        sViewsWithIds.put(R.id.tv_text, 3);
        sViewsWithIds.put(R.id.tv_delete_forever, 4);
    }
    /**
     * Starts with all bits set, and the constructor replaces it with 1; any nonzero value counts
     * as a pending rebind.
     */
    public long mDirtyFlags = -1;
    public DeleteForeverDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DeleteForeverDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must follow the base constructor's parameters. For example, tv_cancel is
        // slot 2 and goes in as the second TextView, so a view of another type there would fail
        // its cast here.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        packFiles.setTag(null);
        // Registers this binding on the root view so the view can be traced back to it.
        setRootTag(root);
        synchronized (this) {
            // Set to 1 before requestRebind, so hasPendingBindings reports true until the first
            // executeBindings pass.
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
     * The super call passes a local field count of 0, so no observed field exists and every
     * notification is ignored.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Stores nothing and answers true for every id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no expressions to evaluate, so a pass only clears the flag and changes no view.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Raises the flag under the same lock that hasPendingBindings takes, then schedules the pass
     * that clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
