/*
 * Concrete binding for the rate dialog with no variables or expressions. A static table maps nine
 * view ids to array slots, the public constructor has mapBindings fill a ten-slot array from the
 * root, and the private constructor casts the slots into the superclass fields. The single dirty
 * bit only tracks the first rebind: construction calls invalidateAll, which sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class RateDialogBinding extends RateAppDialogBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 9 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.tv_close, 1);
        sparseIntArray.put(R.id.im_star_1, 2);
        sparseIntArray.put(R.id.im_star_2, 3);
        sparseIntArray.put(R.id.im_star_3, 4);
        sparseIntArray.put(R.id.im_star_4, 5);
        sparseIntArray.put(R.id.im_star_5, 6);
        sparseIntArray.put(R.id.tv_later, 7);
        sparseIntArray.put(R.id.tv_rate, 8);
        sparseIntArray.put(R.id.tv_submit, 9);
    }

    public long mDirtyFlags;

    public RateDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus 9 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private RateDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 9 go in the same order as the superclass parameters, so a change to the put
        // order above must be matched here, or a cast fails or two views of the same type end up
        // swapped.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // All bits start set; invalidateAll then narrows the flag to 0x1.
        mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings use.
        synchronized (this) {
            // Bit 0x1 is the only dirty bit; the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once.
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
