package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_application_data.xml, built by DataBinderMapperImpl for the tag
 * layout/item_application_data_0. The row has the same views and ids as item_application.xml, so
 * it binds them the same way.
 */
public class AppUsageItemBindingImpl extends AppUsageItemBinding {
    /**
     * Adds nothing to AppUsageItemBinding, so item_application_data.xml must keep the same four
     * ids and view types.
     */
    public AppUsageItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
