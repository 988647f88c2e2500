/*
 * Gives one trash-list row typed access to its nine id-tagged views. The static slot table maps
 * each layout id to a slot, the public constructor has mapBindings walk the view tree and fill an
 * array by those slots, and the private constructor casts each slot into a final field. No
 * variables feed the views, so the dirty flag only records that a rebind pass is pending.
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
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of item_trash.xml, one row of the trash list, built by DataBinderMapperImpl for the tag
 * layout/item_trash_0.
 */
public class ItemTrashBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The table is filled once at class load and shared by every instance; its slot numbers
        // must match the array indices read in the private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_trash.xml; the ids below take slots 1 to 9.
        sparseIntArray.put(R.id.iv_folder, 1);
        sparseIntArray.put(R.id.iv_file_type, 2);
        sparseIntArray.put(R.id.layout_thumbnail, 3);
        sparseIntArray.put(R.id.iv_thumbnail, 4);
        sparseIntArray.put(R.id.iv_play, 5);
        sparseIntArray.put(R.id.tv_name, 6);
        sparseIntArray.put(R.id.tv_size, 7);
        sparseIntArray.put(R.id.tv_days_left, 8);
        sparseIntArray.put(R.id.iv_select, 9);
    }

    @NonNull
    public final ImageView ivFolder;
    @NonNull
    public final ImageView ivFileType;
    @NonNull
    public final CardView layoutThumbnail;
    @NonNull
    public final ImageView ivThumbnail;
    @NonNull
    public final ImageView ivPlay;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSize;
    @NonNull
    public final TextView tvDaysLeft;
    @NonNull
    public final ImageView ivSelect;

    public long mDirtyFlags;

    public ItemTrashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the 9 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemTrashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which fits onFieldChange never reacting
        // to a change.
        super(bindingComponent, root, 0);
        // Each cast fails with a ClassCastException at construction if the view under that id has
        // another type.
        this.ivFolder = (ImageView) bindings[1];
        this.ivFileType = (ImageView) bindings[2];
        this.layoutThumbnail = (CardView) bindings[3];
        this.ivThumbnail = (ImageView) bindings[4];
        this.ivPlay = (ImageView) bindings[5];
        this.tvName = (TextView) bindings[6];
        this.tvSize = (TextView) bindings[7];
        this.tvDaysLeft = (TextView) bindings[8];
        this.ivSelect = (ImageView) bindings[9];
        // All bits set marks everything dirty; invalidateAll at the end of the constructor narrows
        // this to the single bit 0x1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing the binding on the root lets library lookups such as DataBindingUtil.getBinding
        // find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings use, so a
            // reader never sees a half-finished update.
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
        // Nothing is stored, so true comes back for any variable id.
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
