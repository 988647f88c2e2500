package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout_custom_view_toast.xml, built by DataBinderMapperImpl for the tag
 * layout/layout_custom_view_toast_0. The views are mapped by ToastBindingImpl, which this class
 * only names for the mapper.
 */
public class CustomToastBinding extends ToastBindingImpl {

    /**
     * Adds no state or behaviour of its own. Everything past this constructor is inherited from
     * ToastBindingImpl.
     */
    public CustomToastBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
