/*
 * Binds a folder picker screen whose thirteen views, including three RecyclerViews, a Lottie
 * loading animation, image views and text views, are found by id in one pass over the view tree
 * and handed to the superclass. The layout has no expressions, so after construction the binding
 * only tracks a dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

public class FolderPickerBindingImpl extends FolderPickerBinding  {

    /**
     * Slots run 1 to 13; slot 0 is the root ConstraintLayout, which needs no entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.im_back, 1);
        sparseIntArray.put(R.id.tv_extract_to, 2);
        sparseIntArray.put(R.id.im_menu, 3);
        sparseIntArray.put(R.id.im_home, 4);
        sparseIntArray.put(R.id.rc_folder_text, 5);
        sparseIntArray.put(R.id.rc_folder, 6);
        sparseIntArray.put(R.id.rc_folder_thump, 7);
        sparseIntArray.put(R.id.tv_extract, 8);
        sparseIntArray.put(R.id.tv_create, 9);
        sparseIntArray.put(R.id.tv_cancel, 10);
        sparseIntArray.put(R.id.im_no_file, 11);
        sparseIntArray.put(R.id.tv_no_file, 12);
        sparseIntArray.put(R.id.lottie_loading, 13);
    }

    public long mDirtyFlags;

    public FolderPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at index 0 plus thirteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FolderPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three RecyclerViews go in from slots 6, 5 and 7, that is rc_folder, rc_folder_text
        // and rc_folder_thump, matching the superclass parameter order rather than the map order.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            );
        // Overwritten by invalidateAll below; either way, hasPendingBindings reports true until
        // executeBindings runs.
        this.mDirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame instead of running it here.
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
