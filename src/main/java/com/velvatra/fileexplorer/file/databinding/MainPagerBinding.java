package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvatra.fileexplorer.file.R;

/**
 * Binding of fragment_main.xml, built by DataBinderMapperImpl for the tag layout/fragment_main_0.
 */
public class MainPagerBinding extends MainPagerBaseBinding {

    /**
     * Declared nullable but always set below. Slots 1 and 2 must stay under the count of 3 given
     * to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root ConstraintLayout of fragment_main.xml; the ids below take slots 1 to
        // 2.
        sparseIntArray.put(R.id.pager, 1);
        sparseIntArray.put(R.id.bottom_navigation, 2);
    }

    /**
     * Pending-rebind bits, only read or written under the lock on this.
     */
    public long mDirtyFlags;

    public MainPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the 2 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    /**
     * The root is a ConstraintLayout here, unlike the LinearLayout roots of the item layouts.
     * Changing it in fragment_main.xml needs the cast below changed too.
     */
    private MainPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order one for one.
        super(bindingComponent, root, 0
                , (ViewPager2) bindings[1]
                , (BottomNavigationView) bindings[2]
        );
        // Nonzero marks bindings as pending. invalidateAll below sets it to 0x1.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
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
