package com.velvatra.fileexplorer.file.ui.base;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Hilt entry point of the screen fragments: the fragment component injects this type.
 */
public abstract class BaseScreenFragment extends HiltFragment {
    public BaseScreenFragment() {
        // Runs in the constructor so that view models built from this fragment's extras can get a
        // SavedStateHandle.
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The extras carry the application, this fragment as owner, and its arguments.
        return ViewModelExtras.of(requireActivity().getApplication(), this, getArguments());
    }
}
