/*
 * Binding of the trash screen. The static table gives each of the 14 ids a slot, mapBindings fills
 * a 15-slot array from the inflated tree, and the private constructor casts each slot and passes
 * it to the FragmentTrashBinding constructor. The layout declares no variables, so setVariable,
 * onFieldChange and executeBindings do no binding work. The only state is mDirtyFlags, which
 * records whether a rebind is pending.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of fragment_trash.xml, built by DataBinderMapperImpl for the tag layout/fragment_trash_0.
 */
public class TrashBinding extends FragmentTrashBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of fragment_trash.xml; the ids below take slots 1 to 14.
        sparseIntArray.put(R.id.img_back, 1);
        sparseIntArray.put(R.id.tv_category, 2);
        sparseIntArray.put(R.id.tv_cancel_select_all, 3);
        sparseIntArray.put(R.id.tv_selected, 4);
        sparseIntArray.put(R.id.img_search, 5);
        sparseIntArray.put(R.id.img_display, 6);
        sparseIntArray.put(R.id.img_select_all, 7);
        sparseIntArray.put(R.id.rv_list, 8);
        sparseIntArray.put(R.id.rv_grid, 9);
        sparseIntArray.put(R.id.layout_empty, 10);
        sparseIntArray.put(R.id.tv_list_empty_mess, 11);
        sparseIntArray.put(R.id.loading_progress, 12);
        sparseIntArray.put(R.id.tv_restore, 13);
        sparseIntArray.put(R.id.tv_delete, 14);
    }

    /**
     * After construction, each method that reads or writes this field does so under
     * synchronized(this).
     */
    public long mDirtyFlags;

    public TrashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 15 is the root plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    /**
     * The array comes from the public constructor. A private overload is needed because Java
     * forbids statements before super, so mapBindings runs as an argument.
     */
    private TrashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (RecyclerView) bindings[8]
                , (RecyclerView) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (ProgressBar) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
        );
        // -1 marks every bit dirty until invalidateAll narrows it to 0x1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is overwritten rather than ORed, since 0x1 is the only bit the class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after invalidateAll until executeBindings clears the flag.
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
        // No observable fields are bound, since the local field count passed up is 0, so no change
        // ever needs a rebind.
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
