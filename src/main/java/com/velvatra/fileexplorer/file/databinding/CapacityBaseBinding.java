/*
 * Abstract base that keeps the single ViewCapacity view of a bound layout in a final, non-null
 * public field. Subclasses set it once through the constructor, after the ViewDataBinding setup.
 */
package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileexplorer.file.ui.custom.ViewCapacity;

public abstract class CapacityBaseBinding extends ViewDataBinding {
    @NonNull
    public final ViewCapacity layoutSdCard;

    public CapacityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewCapacity layoutSdCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSdCard = layoutSdCard;
    }
}
