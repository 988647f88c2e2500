/*
 * Gathers the views of item_search_folder.xml for AbstractFileGridItemBinding, whose constructor
 * takes them as parameters. mapBindings walks the inflated hierarchy once and stores each view
 * whose id is listed in sViewsWithIds at that slot; the private constructor casts slots 1 to 10
 * and passes them on. With no bound variables or observables, mDirtyFlags just records whether a
 * rebind is pending, and executeBindings resets it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of item_search_folder.xml, built by DataBinderMapperImpl for the tag
 * layout/item_search_folder_0.
 */
public class ItemSearchFolderBinding extends AbstractFileGridItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The slot values, not the order of the put calls, decide where a view goes in the array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_search_folder.xml; the ids below take slots 1 to
        // 10.
        sparseIntArray.put(R.id.folder_icon, 1);
        sparseIntArray.put(R.id.file_icon, 2);
        sparseIntArray.put(R.id.thumbnail_layout, 3);
        sparseIntArray.put(R.id.thumbnail_image, 4);
        sparseIntArray.put(R.id.play_icon, 5);
        sparseIntArray.put(R.id.favourite_icon, 6);
        sparseIntArray.put(R.id.name_text, 7);
        sparseIntArray.put(R.id.detail_text, 8);
        sparseIntArray.put(R.id.date_text, 9);
        sparseIntArray.put(R.id.select_button, 10);
    }

    public long mDirtyFlags;

    public ItemSearchFolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the 10 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    /**
     * Slot 3 is cast to CardView and the rest to ImageView or TextView; a view of another class in
     * the layout throws ClassCastException.
     */
    private ItemSearchFolderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (CardView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (ImageView) bindings[10]
        );
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is ever set, so any nonzero value means a rebind is pending.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Taken under the same lock as the writes, so a flag set on another thread is seen here.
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
        // Returns false because there are no observables whose change could dirty the binding.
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
