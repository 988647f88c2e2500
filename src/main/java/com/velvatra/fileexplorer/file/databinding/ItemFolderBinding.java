package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_folder.xml, built by DataBinderMapperImpl for the tag layout/item_folder_0. The
 * views are mapped by FileItemBindingImpl, which this class only names for the mapper.
 */
public class ItemFolderBinding extends FileItemBindingImpl {

    /**
     * Everything is delegated to FileItemBindingImpl; this class adds no fields, slots or
     * overrides.
     */
    public ItemFolderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
