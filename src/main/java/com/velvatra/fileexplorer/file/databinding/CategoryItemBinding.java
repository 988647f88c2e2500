/*
 * Finds the ten id-tagged views of item_category.xml once through ViewDataBinding.mapBindings and
 * hands them to the superclass, then tracks whether a rebind is pending with one flag word. The
 * constructor marks the binding dirty and requests a rebind. Later, executeBindings clears the
 * flag and hasPendingBindings reads it, both under the same lock. The layout has no variables or
 * observed fields, so binding does no view work.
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
 * Binding of item_category.xml, built by DataBinderMapperImpl for the tag layout/item_category_0.
 */
public class CategoryItemBinding extends AbstractFileListItemBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; the static block fills
     * it before any constructor runs.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_category.xml; the ids below take slots 1 to 10.
        sparseIntArray.put(R.id.layout_thumbnail, 1);
        sparseIntArray.put(R.id.im_favourite, 2);
        sparseIntArray.put(R.id.im_file_icon, 3);
        sparseIntArray.put(R.id.im_more, 4);
        sparseIntArray.put(R.id.im_play, 5);
        sparseIntArray.put(R.id.im_thumbnail, 6);
        sparseIntArray.put(R.id.im_select, 7);
        sparseIntArray.put(R.id.tv_size, 8);
        sparseIntArray.put(R.id.tv_date, 9);
        sparseIntArray.put(R.id.tv_name, 10);
    }

    public long mDirtyFlags;

    public CategoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the 10 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        // invalidateAll at the end of this constructor overwrites this with 0x1, so the binding
        // starts with bindings pending.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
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
        // Reports every variable id as accepted and stores nothing.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, since 0 was passed as the field count, so no field change
        // ever triggers a rebind.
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
