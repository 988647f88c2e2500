/*
 * Binds the paste layout: mapBindings places its thirteen id'd views in a fourteen-slot array, and
 * the constructor passes them to FolderBrowserBinding in that class's name order, which differs
 * from the slot order. The layout has no variables, so the only state is a dirty flag.
 * Construction sets the flag, requestRebind schedules executeBindings, and executeBindings clears
 * it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class FolderBrowserBindingImpl extends FolderBrowserBinding {

    /**
     * mapBindings reads this table to place each id'd view. A new id here also needs the count 14
     * raised and a matching argument in the super call.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 13 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.btn_back, 1);
        sparseIntArray.put(R.id.tv_copy_count, 2);
        sparseIntArray.put(R.id.tv_cancel, 3);
        sparseIntArray.put(R.id.tv_sort, 4);
        sparseIntArray.put(R.id.btn_menu, 5);
        sparseIntArray.put(R.id.tv_home, 6);
        sparseIntArray.put(R.id.rc_folder_text, 7);
        sparseIntArray.put(R.id.rc_folder, 8);
        sparseIntArray.put(R.id.rc_folder_thump, 9);
        sparseIntArray.put(R.id.im_no_file, 10);
        sparseIntArray.put(R.id.tv_no_file, 11);
        sparseIntArray.put(R.id.tv_paste, 12);
        sparseIntArray.put(R.id.loading_animation, 13);
    }

    /**
     * This is a pending-work mask guarded by this object's lock: -1 while the constructor runs,
     * 0x1 after invalidateAll, and 0 after executeBindings.
     */
    public long mDirtyFlags;

    public FolderBrowserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 is the root plus 13 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    /**
     * For example, tv_cancel was put at slot 3 and tv_copy_count at slot 2, so cancelView gets
     * bindings[3] and copyText gets bindings[2]. Swapping those two arguments would put each view
     * in the other's field.
     */
    private FolderBrowserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[7]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[6]
                , (ProgressBar) bindings[13]
                , (ImageView) bindings[5]
                , (ImageView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
        );
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root's layout tag has just been cleared; this stores the binding on the root view so
        // it can be found from it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit; the layout has no variables.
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
        // Any id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
