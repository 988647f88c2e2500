package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of item_favorrit_thumb.xml, one cell of the favourites grid, built by
 * DataBinderMapperImpl for the tag layout/item_favorrit_thumb_0. The field names are the ones data
 * binding derives from the view ids.
 */
public class ItemFavoriteThumbBinding extends ViewDataBinding {

    /**
     * Slots belong to each binding: im_folder is slot 1 here but slot 3 in ItemFavoriteBinding, so
     * the two tables cannot be swapped.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_favorrit_thumb.xml; the ids below take slots 1 to
        // 6.
        sparseIntArray.put(R.id.im_folder, 1);
        sparseIntArray.put(R.id.im_more, 2);
        sparseIntArray.put(R.id.im_file_icon, 3);
        sparseIntArray.put(R.id.im_thumbnail, 4);
        sparseIntArray.put(R.id.im_select, 5);
        sparseIntArray.put(R.id.tv_name, 6);
    }

    /**
     * Folder icon, shown for folders.
     */
    @NonNull
    public final ImageView imFolder;
    /**
     * More button; the selection mark takes its place in selection mode.
     */
    @NonNull
    public final ImageView imMore;
    /**
     * File type icon.
     */
    @NonNull
    public final ImageView imFileIcon;
    /**
     * Thumbnail loaded by Glide.
     */
    @NonNull
    public final ImageView imThumbnail;
    /**
     * Selection mark.
     */
    @NonNull
    public final ImageView imSelect;
    /**
     * File name.
     */
    @NonNull
    public final TextView tvName;

    public long mDirtyFlags;

    public ItemFavoriteThumbBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the root plus the 6 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemFavoriteThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no local fields.
        super(bindingComponent, root, 0);
        // Each cast must match the view type in item_favorrit_thumb.xml. A mismatch throws
        // ClassCastException while the cell is created.
        this.imFolder = (ImageView) bindings[1];
        this.imMore = (ImageView) bindings[2];
        this.imFileIcon = (ImageView) bindings[3];
        this.imThumbnail = (ImageView) bindings[4];
        this.imSelect = (ImageView) bindings[5];
        this.tvName = (TextView) bindings[6];
        // All bits start dirty until invalidateAll below sets 0x1 and requests the first rebind.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's layout tag was cleared above, and bindings[0] must be a LinearLayout for that
        // cast. setRootTag now attaches this binding to the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit, because this layout has no variables or observed
            // fields.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This stays true until executeBindings runs, including right after construction.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored; true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field is observed, so no change triggers a rebind.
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
