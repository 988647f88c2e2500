package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of fragment_setting.xml, built by DataBinderMapperImpl for the tag
 * layout/fragment_setting_0.
 */
public class SettingsBinding extends SettingsBaseBinding {

    /**
     * Maps each view id to its index in the array that mapBindings fills. A view whose id is
     * absent here gets no slot, so its field would stay null.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of fragment_setting.xml; the ids below take slots 1 to 7.
        sparseIntArray.put(R.id.layout_rate_banner, 1);
        sparseIntArray.put(R.id.layout_language, 2);
        sparseIntArray.put(R.id.tv_language, 3);
        sparseIntArray.put(R.id.layout_share, 4);
        sparseIntArray.put(R.id.layout_feedback, 5);
        sparseIntArray.put(R.id.layout_policy, 6);
        sparseIntArray.put(R.id.layout_rate, 7);
    }

    public long mDirtyFlags;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 is the root plus the 7 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
        );
        // All bits set, so the binding counts as dirty from construction until invalidateAll
        // narrows the flags to 0x1.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Marks the layout dirty and schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this, because invalidateAll, hasPendingBindings and executeBindings all read
        // or write the flags.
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
        // Nothing is observed, so no field change ever asks for a rebind.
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
