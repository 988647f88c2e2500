/*
 * Binds a layout without a generated base class. mapBindings fills an eleven-slot array with the
 * root LinearLayout at slot 0 and ten id'd views after it, and the constructor copies slots 1 to
 * 10 into this class's own final fields. The layout has no variables, so the only state is a dirty
 * flag. invalidateAll sets the flag and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of layout_file_manager.xml, the storage summary card that ViewFileManager inflates, built
 * by DataBinderMapperImpl for the tag layout/layout_file_manager_0.
 */
public class FileManagerLayoutBinding extends ViewDataBinding {

    /**
     * mapBindings reads this table to place each id'd view at its slot. Adding a view means adding
     * a put here, a field, and an assignment, and raising the count 11 in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of layout_file_manager.xml; the ids below take slots 1 to
        // 10.
        sparseIntArray.put(R.id.tv_used_storage, 1);
        sparseIntArray.put(R.id.tv_sum_file, 2);
        sparseIntArray.put(R.id.view_video, 3);
        sparseIntArray.put(R.id.view_application, 4);
        sparseIntArray.put(R.id.view_document, 5);
        sparseIntArray.put(R.id.view_system, 6);
        sparseIntArray.put(R.id.tv_video_storage, 7);
        sparseIntArray.put(R.id.tv_application_storage, 8);
        sparseIntArray.put(R.id.tv_document_storage, 9);
        sparseIntArray.put(R.id.tv_available_storage, 10);
    }

    @NonNull
    public final TextView tvUsedStorage;
    @NonNull
    public final TextView tvSumFile;
    @NonNull
    public final View viewVideo;
    @NonNull
    public final View viewApplication;
    @NonNull
    public final View viewDocument;
    @NonNull
    public final View viewSystem;
    @NonNull
    public final TextView tvVideoStorage;
    @NonNull
    public final TextView tvApplicationStorage;
    @NonNull
    public final TextView tvDocumentStorage;
    @NonNull
    public final TextView tvAvailableStorage;

    /**
     * This is a pending-work mask: -1 while the constructor runs, 0x1 after invalidateAll, and 0
     * after executeBindings.
     */
    public long mDirtyFlags;

    public FileManagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is the root plus the 10 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FileManagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observables are registered and onFieldChange never
        // gets work.
        super(bindingComponent, root, 0);
        // Each field reads the slot its id was put at above, so a changed slot number must be
        // changed here too.
        this.tvUsedStorage = (TextView) bindings[1];
        this.tvSumFile = (TextView) bindings[2];
        // viewVideo through viewSystem are typed as plain View, so the cast accepts any view type
        // used there in the layout.
        this.viewVideo = (View) bindings[3];
        this.viewApplication = (View) bindings[4];
        this.viewDocument = (View) bindings[5];
        this.viewSystem = (View) bindings[6];
        this.tvVideoStorage = (TextView) bindings[7];
        this.tvApplicationStorage = (TextView) bindings[8];
        this.tvDocumentStorage = (TextView) bindings[9];
        this.tvAvailableStorage = (TextView) bindings[10];
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's layout tag was cleared just above; setRootTag now stores this binding on the
        // root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is written here and cleared in executeBindings under the same lock, so the
            // two cannot interleave.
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
        // Every id is accepted and nothing is kept, since the layout declares no variables.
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
