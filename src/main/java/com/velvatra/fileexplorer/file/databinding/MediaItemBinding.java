/*
 * Binds a list-item layout with a media preview card, folder and file icons, name, date, size text
 * and favorite and menu icons. The public constructor fills ten slots through mapBindings, and the
 * private one casts and forwards them in base parameter order. It then clears the root's tag,
 * registers the binding and marks it dirty. With no variables, invalidateAll, executeBindings and
 * hasPendingBindings share one dirty flag under the instance lock.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;

public class MediaItemBinding extends ItemSearchFavouriteBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine ids in slots 1 to 9 and the root in slot 0 make the 10 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_image_media, 1);
        sViewsWithIds.put(R.id.im_preview_media, 2);
        sViewsWithIds.put(R.id.im_folder, 3);
        sViewsWithIds.put(R.id.im_file, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_date, 6);
        sViewsWithIds.put(R.id.im_favorite, 7);
        sViewsWithIds.put(R.id.tv_capacity, 8);
        sViewsWithIds.put(R.id.im_menu, 9);
    }
    /**
     * Becomes 1 in the constructor and 0 after a pass; nonzero means pending.
     */
    public long mDirtyFlags = -1;
    public MediaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private MediaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. The ImageViews go in as slots 7, 4, 3, 9 and 2,
        // and the TextViews as 8, 6 and 5. Swapping two ImageView slots compiles yet points each
        // field at the other view.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[9]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // After the root's tag is cleared, this ties the root to the binding.
        setRootTag(root);
        synchronized (this) {
            // Leaves the first pass owed until requestRebind's pass runs.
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
     * There are no observed fields, so nothing is handled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Reports every id as set without keeping the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The only effect of a pass is clearing the flag.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Sets the flag under the lock and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
