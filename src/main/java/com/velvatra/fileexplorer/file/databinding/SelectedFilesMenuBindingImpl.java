/*
 * Binds the menu shown for selected files: a root FrameLayout, a selection count text and six
 * action TextViews are mapped by id and passed to SelectedFilesMenuBinding. The binding carries no
 * expressions, so beyond construction it only keeps the dirty flag the data binding framework
 * reads to decide whether a rebind is pending.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

@SuppressWarnings("unused")
public class SelectedFilesMenuBindingImpl extends SelectedFilesMenuBinding  {

    /**
     * tv_count_selected takes slot 1, and the six actions take slots 2 to 7.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_count_selected, 1);
        sparseIntArray.put(R.id.tv_favorites, 2);
        sparseIntArray.put(R.id.tv_share, 3);
        sparseIntArray.put(R.id.tv_copy, 4);
        sparseIntArray.put(R.id.tv_cut, 5);
        sparseIntArray.put(R.id.tv_compress_file, 6);
        sparseIntArray.put(R.id.tv_Delete, 7);
    }

    public long mDirtyFlags;

    public SelectedFilesMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, counting the root frame at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SelectedFilesMenuBindingImpl(DataBindingComponent bindingComponent, View root,
                                         Object[] bindings) {
        // The root frame from slot 0 leads, then tv_compress_file from slot 6; the count text from
        // slot 1 is the third TextView.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (TextView) bindings[6],
                (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[5],
                (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[3]);
        mDirtyFlags = -1L;
        // rootFrame is inherited, since this class does not declare it; clearing its tag after
        // mapping and then setting the root tag lets the binding be found from the view.
        rootFrame.setTag(null);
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
        switch (variableId) {
            default:
                return true;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
