/*
 * Holds the views of a file-actions menu layout: a root FrameLayout and ten option TextViews,
 * found once by id and passed to the superclass. The layout has no binding expressions, so the
 * dirty flag is the only state. The constructor sets the flag, invalidateAll marks it and
 * schedules a rebind, and executeBindings just clears it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

public class FileActionsMenuBindingImpl extends DialogOptionEditBinding  {

    /**
     * Maps each option id to its slot in the bindings array; slot 0 belongs to the root, so these
     * ids take slots 1 to 10.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_favorites, 1);
        sparseIntArray.put(R.id.tv_rename, 2);
        sparseIntArray.put(R.id.tv_share, 3);
        sparseIntArray.put(R.id.tv_copy, 4);
        sparseIntArray.put(R.id.tv_cut, 5);
        sparseIntArray.put(R.id.tv_compress_file, 6);
        sparseIntArray.put(R.id.tv_extract_file, 7);
        sparseIntArray.put(R.id.tv_open_with, 8);
        sparseIntArray.put(R.id.tv_information, 9);
        sparseIntArray.put(R.id.tv_Delete, 10);
    }

    public long mDirtyFlags;

    public FileActionsMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 11 is the root plus the ten mapped ids; no included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FileActionsMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: bindings[6], mapped
        // from tv_compress_file, is the first TextView.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        // Clears the root frame's layout tag once mapping has used it, before the binding tag is
        // set on the root.
        rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable as set and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
