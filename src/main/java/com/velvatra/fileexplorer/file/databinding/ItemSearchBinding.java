/*
 * Holds the views of item_search.xml as public final fields. The public constructor asks
 * mapBindings to find each view whose id is in sViewsWithIds and store it at its slot, and the
 * private constructor casts slots 1 to 8 into the fields. The binding has no variables or
 * observables; mDirtyFlags, guarded by the binding's lock, only says whether a scheduled rebind is
 * still pending.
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
 * Binding of item_search.xml, one search result row, built by DataBinderMapperImpl for the tag
 * layout/item_search_0.
 */
public class ItemSearchBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each value is the array slot a view lands in; the private constructor reads the same
        // numbers, so both must change together.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of item_search.xml; the ids below take slots 1 to 8.
        sparseIntArray.put(R.id.file_icon, 1);
        sparseIntArray.put(R.id.thumbnail_layout, 2);
        sparseIntArray.put(R.id.thumbnail_image, 3);
        sparseIntArray.put(R.id.play_icon, 4);
        sparseIntArray.put(R.id.favourite_icon, 5);
        sparseIntArray.put(R.id.name_text, 6);
        sparseIntArray.put(R.id.size_text, 7);
        sparseIntArray.put(R.id.more_button, 8);
    }

    @NonNull
    public final ImageView fileIcon;
    @NonNull
    public final CardView thumbnailLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ImageView favouriteIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final ImageView moreButton;

    public long mDirtyFlags;

    public ItemSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus the 8 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is the number of observed local fields, zero here because nothing is
        // observed.
        super(bindingComponent, root, 0);
        this.fileIcon = (ImageView) bindings[1];
        // The thumbnail container is cast to CardView, so the view with this id in the layout must
        // be one.
        this.thumbnailLayout = (CardView) bindings[2];
        this.thumbnailImage = (ImageView) bindings[3];
        this.playIcon = (ImageView) bindings[4];
        this.favouriteIcon = (ImageView) bindings[5];
        this.nameText = (TextView) bindings[6];
        this.sizeText = (TextView) bindings[7];
        this.moreButton = (ImageView) bindings[8];
        // Starts fully dirty; invalidateAll then keeps only bit 0.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Ties this binding to its root view through a keyed tag, separate from the plain tag
        // cleared just above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Every variable id is accepted and ignored, because the layout declares none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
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
