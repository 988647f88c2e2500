/*
 * Builds FragmentFolderFileBinding for a layout whose eighteen ids map to numbered slots in
 * sViewsWithIds. The public constructor has mapBindings walk the root and fill an array by those
 * slots; the private one casts each slot to its parameter and attaches the binding to the root.
 * The layout has no variables or observed fields, so the only state is mDirtyFlags: set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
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

import com.google.android.ads.nativetemplates.TemplateView;
import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class FragmentFolderFileBindingImpl extends FragmentFolderFileBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the array mapBindings returns.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 18 follow the put order, and slot 0 is the root.
        sparseIntArray.put(R.id.tv_back, 1);
        sparseIntArray.put(R.id.tv_title, 2);
        sparseIntArray.put(R.id.tv_search, 3);
        sparseIntArray.put(R.id.img_view_mode, 4);
        sparseIntArray.put(R.id.tv_sort, 5);
        sparseIntArray.put(R.id.tv_cancel_select, 6);
        sparseIntArray.put(R.id.tv_selected_count, 7);
        sparseIntArray.put(R.id.img_select_all, 8);
        sparseIntArray.put(R.id.tv_more, 9);
        sparseIntArray.put(R.id.tv_home, 10);
        sparseIntArray.put(R.id.rv_path, 11);
        sparseIntArray.put(R.id.rv_folder_list, 12);
        sparseIntArray.put(R.id.rv_folder_grid, 13);
        sparseIntArray.put(R.id.img_empty, 14);
        sparseIntArray.put(R.id.tv_empty, 15);
        sparseIntArray.put(R.id.loading_view, 16);
        sparseIntArray.put(R.id.flAds, 17);
        sparseIntArray.put(R.id.ad_placeholder, 18);
    }

    /**
     * Bit mask of pending work; only bit 0x1 is used, and -1 during construction marks every bit.
     */
    public long mDirtyFlags;

    public FragmentFolderFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 19 is the root plus 18 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    /**
     * Example: tv_home is put at slot 10, and bindings[10] goes thirteenth among the views, where
     * the superclass expects tvHome.
     */
    private FragmentFolderFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[18]
                , (TemplateView) bindings[17]
                , (ImageView) bindings[14]
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (ProgressBar) bindings[16]
                , (RecyclerView) bindings[13]
                , (RecyclerView) bindings[12]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[15]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
        );
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Narrows the flags from -1 to 0x1 and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only dirty bit; the layout has no variables.
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the lock, so only the flag write is guarded.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until executeBindings clears the flag, as right after
            // construction.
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
        // False reports that no rebind is needed, as no observable field is registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
