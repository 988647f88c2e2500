/*
 * Binds a file list item layout: twelve child views (images, a card, text views and a divider
 * view) are looked up by id and passed to the superclass, while the ConstraintLayout root is only
 * untagged. With no expressions to evaluate, mDirtyFlags alone tracks whether a rebind is pending;
 * invalidateAll sets it and executeBindings clears it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

public class FileItemBindingImpl extends FileItemBinding  {

    /**
     * Each id's value is its index in the bindings array; index 0 is left for the root layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.im_folder, 1);
        sparseIntArray.put(R.id.im_document, 2);
        sparseIntArray.put(R.id.cv_image, 3);
        sparseIntArray.put(R.id.im_preview, 4);
        sparseIntArray.put(R.id.im_play_video, 5);
        sparseIntArray.put(R.id.tv_name, 6);
        sparseIntArray.put(R.id.im_favorite, 7);
        sparseIntArray.put(R.id.tv_count_item, 8);
        sparseIntArray.put(R.id.view_vertical, 9);
        sparseIntArray.put(R.id.tv_date, 10);
        sparseIntArray.put(R.id.im_menu, 11);
        sparseIntArray.put(R.id.im_select, 12);
    }

    public long mDirtyFlags;

    public FileItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: index 0 for the root and 1 to 12 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass parameters: the CardView from slot 3, cv_image, comes
        // first, then ImageViews from slots 2, 7, 1, 11, 5, 4 and 12.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        // Starts with all bits set; invalidateAll below replaces it with 0x1, so
        // hasPendingBindings is true until the first executeBindings.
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
        // Accepts every variable id without storing a value.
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
