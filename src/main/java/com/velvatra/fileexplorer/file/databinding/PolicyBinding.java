package com.velvatra.fileexplorer.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.R;

/**
 * Binding of fragment_policy.xml: a back button and the web view that shows the privacy policy.
 */
public class PolicyBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns, and is shared by all
     * instances.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root LinearLayout of fragment_policy.xml; the ids below take slots 1 to 2.
        sparseIntArray.put(R.id.back_button, 1);
        sparseIntArray.put(R.id.policy_web_view, 2);
    }

    @NonNull
    public final TextView backButton;
    @NonNull
    public final WebView policyWebView;

    /**
     * Guarded by this binding's lock. Nonzero means a rebind is pending.
     */
    public long mDirtyFlags;

    public PolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the 2 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 1 is back_button and slot 2 is policy_web_view, as put above. Changing the put
        // order means changing these indexes.
        this.backButton = (TextView) bindings[1];
        this.policyWebView = (WebView) bindings[2];
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // The root tag cleared above was already read by mapBindings. setRootTag now stores this
        // binding on the root.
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
        // Called outside the lock. It schedules executeBindings instead of running it here.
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
