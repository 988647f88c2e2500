package com.velvatra.fileexplorer.file.ui.base;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Hilt entry point of the full-screen dialog fragments: the fragment component injects this type.
 */
public abstract class BaseTransparentDialogFragment extends HiltDialogFragment {
    public BaseTransparentDialogFragment() {
        // Runs in the constructor so that view models built from this dialog's extras can get a
        // SavedStateHandle.
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // The extras carry the application, this dialog as owner, and its arguments.
        return ViewModelExtras.of(requireActivity().getApplication(), this, getArguments());
    }
}
