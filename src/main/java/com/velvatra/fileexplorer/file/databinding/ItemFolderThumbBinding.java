/*
 * Maps the views of item_folder_thump.xml onto the fields of CategoryItemBaseBinding. The public
 * constructor runs mapBindings once over the inflated tree, using sViewsWithIds to put each view
 * with a listed id into its slot, and the private constructor passes slots 1 to 11 to the
 * superclass. Pending work is tracked in mDirtyFlags under the binding's own lock, and because the
 * layout binds no variables or observables, a rebind only clears that flag.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of item_folder_thump.xml, built by DataBinderMapperImpl for the tag
 * layout/item_folder_thump_0.
 */
public class ItemFolderThumbBinding extends CategoryItemBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array mapBindings fills, so each number
        // here must match the index cast in the private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_folder_thump.xml; the ids below take slots 1 to
        // 11.
        sparseIntArray.put(R.id.layout_folder, 1);
        sparseIntArray.put(R.id.iv_folder, 2);
        sparseIntArray.put(R.id.layout_file_icon, 3);
        sparseIntArray.put(R.id.iv_file_icon, 4);
        sparseIntArray.put(R.id.layout_thumbnail, 5);
        sparseIntArray.put(R.id.iv_thumbnail, 6);
        sparseIntArray.put(R.id.iv_play, 7);
        sparseIntArray.put(R.id.iv_favourite, 8);
        sparseIntArray.put(R.id.iv_select, 9);
        sparseIntArray.put(R.id.iv_more, 10);
        sparseIntArray.put(R.id.tv_name, 11);
    }

    public long mDirtyFlags;

    public ItemFolderThumbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    /**
     * A listed id missing from the inflated layout leaves its slot null, and a view of another
     * class than the cast expects throws ClassCastException here.
     */
    private ItemFolderThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[4]
                , (CardView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
        );
        // Setting every bit marks the binding dirty before invalidateAll narrows it to the one bit
        // used.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
