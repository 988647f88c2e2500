/*
 * Binds the trash dialog's root frame and its two buttons: mapBindings places them in slots 0 to
 * 2, and the constructor hands them to DialogTrashBaseBinding. The layout has no variables or
 * expressions, so a dirty flag is the only state. Construction sets the flag, requestRebind
 * schedules executeBindings, and executeBindings only clears it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class DialogMoveToTrashBinding extends DialogTrashBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 2 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.tv_cancel, 1);
        sparseIntArray.put(R.id.tv_move_to_trash, 2);
    }

    public long mDirtyFlags;

    public DialogMoveToTrashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus 2 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogMoveToTrashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes in as rootLayout and slots 1 and 2 as cancelButton and moveToTrashButton, in
        // the superclass parameter order. The local field count of 0 means no observables are
        // watched.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        mDirtyFlags = -1L;
        // This clears the layout tag on the root once mapping is done. setRootTag then stores this
        // binding on the root view so it can be found from that view.
        rootLayout.setTag(null);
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
            // This stays true from construction until the first executeBindings clears the flag.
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
