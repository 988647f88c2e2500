package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of language.xml, built by DataBinderMapperImpl for the tag layout/language_0.
 */
public class LanguageLayoutBinding extends LanguageItemBaseBinding {

    /**
     * Declared nullable but always set below. Each slot must stay under the count of 4 given to
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of language.xml; the ids below take slots 1 to 3.
        sparseIntArray.put(R.id.language_layout, 1);
        sparseIntArray.put(R.id.vietnamese_text, 2);
        sparseIntArray.put(R.id.check_image, 3);
    }

    /**
     * Pending-rebind bits, only accessed under the lock on this.
     */
    public long mDirtyFlags;

    public LanguageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus the 3 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    /**
     * All three arguments after the count have distinct types, so a wrong order fails to compile
     * rather than binding the wrong view.
     */
    private LanguageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
        );
        // Nonzero marks bindings as pending. invalidateAll below narrows it to 0x1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) returns it.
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
