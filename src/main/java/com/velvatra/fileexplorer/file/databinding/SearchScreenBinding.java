/*
 * Concrete binding for the search screen. A static id-to-slot table lets mapBindings collect the
 * root and eight views into a nine-slot array, which the private constructor casts into the
 * superclass fields. The layout holds no variables, so the binding's only state is one dirty bit,
 * set during construction through invalidateAll and cleared by executeBindings.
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
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of fragment_search_all_file.xml, built by DataBinderMapperImpl for the tag
 * layout/fragment_search_all_file_0.
 */
public class SearchScreenBinding extends SearchBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slot indexes in the bindings array; the table is built
        // once when the class loads.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of fragment_search_all_file.xml; the ids below take slots
        // 1 to 8.
        sparseIntArray.put(R.id.back_button, 1);
        sparseIntArray.put(R.id.search_view, 2);
        sparseIntArray.put(R.id.search_text_button, 3);
        sparseIntArray.put(R.id.recent_search_list, 4);
        sparseIntArray.put(R.id.result_search_list, 5);
        sparseIntArray.put(R.id.no_file_image, 6);
        sparseIntArray.put(R.id.search_label, 7);
        sparseIntArray.put(R.id.loading_view, 8);
    }

    /**
     * Guarded by this object's lock; nonzero means a rebind is still due.
     */
    public long mDirtyFlags;

    public SearchScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus the 8 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private SearchScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (SearchView) bindings[2]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (ProgressBar) bindings[8]
        );
        // Starts with every bit set until invalidateAll narrows it to 0x1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Marks the root so the binding can be found again from that view.
        setRootTag(root);
        // Sets the dirty bit and requests the first rebind, so hasPendingBindings is true until
        // executeBindings runs.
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
        // No variable is stored, yet every id is reported as accepted.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so no field change ever triggers a rebind.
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
