package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.ui.custom.ViewCapacity;

/**
 * Holds the capacity view of item_capacity.xml, the internal storage row of the storage overview.
 */
public abstract class CapacityBinding extends ViewDataBinding {
    @NonNull
    public final ViewCapacity capacityView;

    /**
     * The int is the observed field count. CapacityBindingImpl passes 0, and capacityView comes
     * from slot 1.
     */
    public CapacityBinding(Object obj, View view, int i, ViewCapacity capacityView) {
        super(obj, view, i);
        this.capacityView = capacityView;
    }
}
