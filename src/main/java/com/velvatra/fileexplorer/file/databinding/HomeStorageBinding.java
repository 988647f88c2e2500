/*
 * Builds FragmentMemoryBinding for the storage list layout, whose seven ids map to slots 1 to 7 in
 * sViewsWithIds. mapBindings fills an eight-slot array; the private constructor casts the slots
 * into the superclass's name-ordered parameters and attaches the binding to the root. With no
 * variables, mDirtyFlags is the only state: invalidateAll sets 0x1 and executeBindings clears it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class HomeStorageBinding extends FragmentMemoryBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 7 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.card_internal, 1);
        sparseIntArray.put(R.id.tv_internal, 2);
        sparseIntArray.put(R.id.card_extra, 3);
        sparseIntArray.put(R.id.tv_extra, 4);
        sparseIntArray.put(R.id.card_other, 5);
        sparseIntArray.put(R.id.tv_other, 6);
        sparseIntArray.put(R.id.loading_view, 7);
    }

    public long mDirtyFlags;

    /**
     * The root must be the layout's ConstraintLayout, since slot 0 is cast to that type.
     */
    public HomeStorageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus 7 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Example: card_extra sits at slot 3 and comes first because extraCard leads the superclass
     * parameters; the internal card at slot 1 comes third.
     */
    private HomeStorageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (TextView) bindings[4]
                , (CardView) bindings[1]
                , (TextView) bindings[2]
                , (ProgressBar) bindings[7]
                , (CardView) bindings[5]
                , (TextView) bindings[6]
        );
        // -1 marks every bit dirty until invalidateAll below narrows it to 0x1.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit; the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        // Asks the framework for a pass that ends in executeBindings; it runs outside the lock.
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
        // Any id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change calls for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
