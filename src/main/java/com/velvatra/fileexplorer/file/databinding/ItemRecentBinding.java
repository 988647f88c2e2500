/*
 * Finds the views of item_recent.xml and passes them to the FileRecentItemBaseBinding constructor.
 * mapBindings visits the inflated tree once and uses sViewsWithIds to place each listed view in
 * its slot; the private constructor then casts slots 1 to 8 and hands them over. No variables or
 * observables are bound, so mDirtyFlags only tracks whether a rebind is pending, and
 * executeBindings resets it.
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
 * Binding of item_recent.xml, built by DataBinderMapperImpl for the tag layout/item_recent_0.
 */
public class ItemRecentBinding extends FileRecentItemBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers must stay in step with the casts in the private constructor; a changed
        // number sends a view to the wrong parameter or fails the cast.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_recent.xml; the ids below take slots 1 to 8.
        sparseIntArray.put(R.id.layout_item, 1);
        sparseIntArray.put(R.id.img_type, 2);
        sparseIntArray.put(R.id.layout_thumbnail, 3);
        sparseIntArray.put(R.id.img_thumbnail, 4);
        sparseIntArray.put(R.id.img_favourite, 5);
        sparseIntArray.put(R.id.tv_name, 6);
        sparseIntArray.put(R.id.tv_date, 7);
        sparseIntArray.put(R.id.btn_more, 8);
    }

    public long mDirtyFlags;

    public ItemRecentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus the 8 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Slot 1 is cast to LinearLayout and slot 3 to CardView, so those ids must name views of those
     * classes in the layout.
     */
    private ItemRecentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (CardView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
        );
        // An all-ones value marks the binding dirty from the start; invalidateAll below replaces
        // it with bit 0.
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
        // The rebind runs later through executeBindings, which here only clears the flag.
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
