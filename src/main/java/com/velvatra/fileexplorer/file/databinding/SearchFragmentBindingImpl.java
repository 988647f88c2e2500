/*
 * Fills in SearchFragmentBinding for the search layout: nine child views are pulled from the
 * inflated tree by id and passed up, and the root is retagged so the binding can be retrieved from
 * it. The layout binds no data, so the remaining methods only manage the one dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

public class SearchFragmentBindingImpl extends SearchFragmentBinding  {

    /**
     * cv_search gets slot 2 here, yet it is the first view passed to the superclass, ahead of
     * im_back in slot 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.im_back, 1);
        sparseIntArray.put(R.id.cv_search, 2);
        sparseIntArray.put(R.id.search_view, 3);
        sparseIntArray.put(R.id.tv_search, 4);
        sparseIntArray.put(R.id.rc_recent_search, 5);
        sparseIntArray.put(R.id.rc_list_result_search, 6);
        sparseIntArray.put(R.id.im_no_file, 7);
        sparseIntArray.put(R.id.tv_no_file, 8);
        sparseIntArray.put(R.id.lottie_loading, 9);
    }

    public long mDirtyFlags;

    public SearchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private SearchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The lists are passed with the result list first (slot 6) and the recent list second
        // (slot 5), matching rcListResultSearch and rcRecentSearch.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.SearchView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.mDirtyFlags = -1L;
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings for later rather than running it now.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
