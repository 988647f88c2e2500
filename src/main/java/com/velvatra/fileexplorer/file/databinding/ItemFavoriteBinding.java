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
 * Binding of item_favorite.xml, one row of the favourites list, built by DataBinderMapperImpl for
 * the tag layout/item_favorite_0. The field names are the ones data binding derives from the view
 * ids.
 */
public class ItemFavoriteBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. The slot numbers must
     * match the indexes read in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_favorite.xml; the ids below take slots 1 to 9.
        sparseIntArray.put(R.id.layout_thumbnail, 1);
        sparseIntArray.put(R.id.im_file_icon, 2);
        sparseIntArray.put(R.id.im_folder, 3);
        sparseIntArray.put(R.id.im_more, 4);
        sparseIntArray.put(R.id.im_thumbnail, 5);
        sparseIntArray.put(R.id.im_select, 6);
        sparseIntArray.put(R.id.tv_size, 7);
        sparseIntArray.put(R.id.tv_date, 8);
        sparseIntArray.put(R.id.tv_name, 9);
    }

    /**
     * Card around the thumbnail, shown for images and videos.
     */
    @NonNull
    public final CardView layoutThumbnail;
    /**
     * File type icon.
     */
    @NonNull
    public final ImageView imFileIcon;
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
     * File size.
     */
    @NonNull
    public final TextView tvSize;
    /**
     * Date added.
     */
    @NonNull
    public final TextView tvDate;
    /**
     * File name.
     */
    @NonNull
    public final TextView tvName;

    /**
     * These are the dirty bits. Every method below reads or writes them while holding the lock on
     * this binding.
     */
    public long mDirtyFlags;

    public ItemFavoriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the 9 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    /**
     * Slot i of bindings holds the view whose id maps to i in sViewsWithIds. If a view type
     * changes in item_favorite.xml, its cast here throws ClassCastException.
     */
    private ItemFavoriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding observes no local fields.
        super(bindingComponent, root, 0);
        this.layoutThumbnail = (CardView) bindings[1];
        this.imFileIcon = (ImageView) bindings[2];
        this.imFolder = (ImageView) bindings[3];
        this.imMore = (ImageView) bindings[4];
        this.imThumbnail = (ImageView) bindings[5];
        this.imSelect = (ImageView) bindings[6];
        this.tvSize = (TextView) bindings[7];
        this.tvDate = (TextView) bindings[8];
        this.tvName = (TextView) bindings[9];
        // All bits start dirty. invalidateAll below narrows them to 0x1 and requests the first
        // rebind.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above, and bindings[0] must be a LinearLayout for
        // that cast. setRootTag then attaches this binding to the root view.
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
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until executeBindings clears the flag.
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
        // No field is observed, so no change ever asks for a rebind.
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
