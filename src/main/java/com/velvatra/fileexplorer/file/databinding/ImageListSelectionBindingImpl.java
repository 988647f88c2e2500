/*
 * Binds an image list screen with a selection toolbar: thirteen views, among them two
 * RecyclerViews, a Lottie loading animation and the selection controls, are resolved by id and
 * passed to the superclass constructor. The layout has no binding expressions, so the binding
 * keeps a single dirty flag. invalidateAll raises the flag and requests a rebind, and
 * executeBindings lowers it.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

public class ImageListSelectionBindingImpl extends FragmentFavouriteBinding  {

    /**
     * Ids of the thirteen child views, mapped to bindings slots 1 to 13.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.im_cancel_select, 1);
        sparseIntArray.put(R.id.im_menu_select, 2);
        sparseIntArray.put(R.id.im_select_all, 3);
        sparseIntArray.put(R.id.tv_count_select, 4);
        sparseIntArray.put(R.id.tv_title, 5);
        sparseIntArray.put(R.id.tv_sort, 6);
        sparseIntArray.put(R.id.im_menu, 7);
        sparseIntArray.put(R.id.im_search, 8);
        sparseIntArray.put(R.id.list_image_thumb, 9);
        sparseIntArray.put(R.id.list_image, 10);
        sparseIntArray.put(R.id.im_no_file, 11);
        sparseIntArray.put(R.id.tv_no_file, 12);
        sparseIntArray.put(R.id.lottie_loading, 13);
    }

    public long mDirtyFlags;

    public ImageListSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root at index 0 plus thirteen mapped views gives 14 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ImageListSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: im_cancel_select from slot 1 is first, then
        // im_menu from slot 7 and im_menu_select from slot 2.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mDirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // With the layout tag cleared just above, the binding now stores itself as the root's tag
        // so it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Claims every variable as set, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
