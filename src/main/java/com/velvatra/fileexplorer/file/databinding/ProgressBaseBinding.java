package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of dialog_loading_delete_file. The dialog only waits, so no view is kept.
 */
public abstract class ProgressBaseBinding extends ViewDataBinding {
    /**
     * There are no view fields, so subclasses pass only the component, root and field count.
     */
    public ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
