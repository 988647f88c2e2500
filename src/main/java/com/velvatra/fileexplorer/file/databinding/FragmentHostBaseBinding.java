package com.velvatra.fileexplorer.file.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Binding of fragment_folder_main, which only hosts the folder tab's NavHostFragment; the code
 * finds that host through the fragment manager, so no view is kept.
 */
public abstract class FragmentHostBaseBinding extends ViewDataBinding {
    /**
     * The host view is passed for completeness and not kept.
     */
    public FragmentHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView navHostFragmentFolder) {
        // FolderNavBindingImpl passes 0 as the local field count, so no observable field can be
        // registered.
        super(_bindingComponent, _root, _localFieldCount);
    }
}
