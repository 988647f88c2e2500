/*
 * Connects a file-details layout of fourteen views with ids to its base class, without data
 * variables. The public constructor asks mapBindings for a fifteen-slot array. The private one
 * casts each slot into the base constructor, clears the root's tag, registers the binding on the
 * root and marks it dirty. After that, invalidateAll, executeBindings and hasPendingBindings only
 * set, clear and read one dirty flag under the instance lock.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;

public class FileDetailsBinding extends FileDetailsBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 14, and slot 0 is left for the root ConstraintLayout, which is why
        // mapBindings gets 15. A new id needs a free slot and a count above it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.im_back, 2);
        sViewsWithIds.put(R.id.tv_type, 3);
        sViewsWithIds.put(R.id.tv_picture, 4);
        sViewsWithIds.put(R.id.tv_location, 5);
        sViewsWithIds.put(R.id.tv_android, 6);
        sViewsWithIds.put(R.id.tv_link, 7);
        sViewsWithIds.put(R.id.tv_size, 8);
        sViewsWithIds.put(R.id.tv_size_number, 9);
        sViewsWithIds.put(R.id.tv_dimensions, 10);
        sViewsWithIds.put(R.id.tv_dimensions_nb, 11);
        sViewsWithIds.put(R.id.tv_date_created, 12);
        sViewsWithIds.put(R.id.tv_date, 13);
        sViewsWithIds.put(R.id.im, 14);
    }
    /**
     * All bits set at first; the constructor replaces it with 1, and any nonzero value means a
     * rebind is pending.
     */
    public long mDirtyFlags = -1;
    public FileDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private FileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Slot 14 (im) comes first
        // as an ImageView and slot 2 (im_back) comes second. Moving an entry shifts views into
        // other parameters, or makes a TextView cast fail at construction.
        super(bindingComponent, root, 0
                , (ImageView) bindings[14]
                , (ImageView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's tag was cleared just above; setRootTag now records this binding on the root
        // so the binding can be found from the view.
        setRootTag(root);
        synchronized (this) {
            // Marking dirty before requestRebind keeps hasPendingBindings true until the first
            // pass has run.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * With zero local fields observed, no change is ever handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Ignores both arguments and reports success for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Only clears the flag; no view is written, since nothing is bound to data.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag under the lock, then requests the rebind that executeBindings will finish.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
