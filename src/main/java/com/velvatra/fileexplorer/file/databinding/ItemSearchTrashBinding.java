/*
 * Collects the views of item_search_trash.xml and passes them to the AbstractGridFileItemBinding
 * constructor. One mapBindings pass over the inflated tree puts each view whose id is in
 * sViewsWithIds at its slot, and the private constructor casts slots 1 to 9 and hands them on. The
 * layout binds nothing, so the only state is mDirtyFlags, which invalidateAll sets and
 * executeBindings clears, both under the binding's lock.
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
 * Binding of item_search_trash.xml, built by DataBinderMapperImpl for the tag
 * layout/item_search_trash_0.
 */
public class ItemSearchTrashBinding extends AbstractGridFileItemBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Adding an id here also needs a larger count in the public constructor and a matching
        // cast in the private one.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_search_trash.xml; the ids below take slots 1 to
        // 9.
        sparseIntArray.put(R.id.folder_icon, 1);
        sparseIntArray.put(R.id.file_icon, 2);
        sparseIntArray.put(R.id.thumbnail_layout, 3);
        sparseIntArray.put(R.id.thumbnail_image, 4);
        sparseIntArray.put(R.id.play_icon, 5);
        sparseIntArray.put(R.id.name_text, 6);
        sparseIntArray.put(R.id.count_text, 7);
        sparseIntArray.put(R.id.size_text, 8);
        sparseIntArray.put(R.id.days_left_text, 9);
    }

    public long mDirtyFlags;

    public ItemSearchTrashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the 9 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Slots 6 to 9 are all TextView, so swapping two of those ids would not fail; the texts would
     * just land in the wrong parameters.
     */
    private ItemSearchTrashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (CardView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // All bits are set first, then invalidateAll reduces the flag to bit 0.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of calling it now.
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
        // No variables exist in this layout, so every id counts as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field change ever triggers a rebind.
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
