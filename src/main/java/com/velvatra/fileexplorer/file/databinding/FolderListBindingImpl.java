/*
 * Maps a folder-list screen with a Guideline, two RecyclerViews, a LottieAnimationView and several
 * text and image views onto its base class. The public constructor has mapBindings fill ten slots
 * from the root, and the private one casts and forwards them. It then clears the root's tag,
 * registers the binding and raises the dirty flag. There are no variables, so the flag, guarded by
 * the instance lock, is the whole rebind state.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileexplorer.file.R;

public class FolderListBindingImpl extends FolderListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine ids take slots 1 to 9 and the root takes slot 0, giving the count of 10 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidline, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.im_home, 3);
        sViewsWithIds.put(R.id.rc_folder_text, 4);
        sViewsWithIds.put(R.id.rc_folder, 5);
        sViewsWithIds.put(R.id.tv_done, 6);
        sViewsWithIds.put(R.id.im_no_file, 7);
        sViewsWithIds.put(R.id.tv_no_file, 8);
        sViewsWithIds.put(R.id.lottie_loading, 9);
    }
    /**
     * Begins as -1; the constructor sets it to 1, and only executeBindings brings it to 0.
     */
    public long mDirtyFlags = -1;
    public FolderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FolderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match both the view in each slot and the base parameter order. Slot 5
        // (rc_folder) is passed before slot 4 (rc_folder_text), though both are RecyclerViews, so
        // swapping them compiles yet binds each list to the other's field.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[7]
                , (LottieAnimationView) bindings[9]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root after the root's own tag has been cleared.
        setRootTag(root);
        synchronized (this) {
            // The first pass is still pending, so hasPendingBindings answers true until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No local fields were declared in the super call, so there is nothing to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Every variable id is accepted and nothing is kept.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Clearing the flag is all a pass does here.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Flag first, then requestRebind, so a check made before the pass runs still sees pending
     * work.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
