/*
 * Abstract base for the view-model component, joining the Hilt view-model component and its
 * view-model-map entry point.
 */
package com.velvatra.fileexplorer.file;

public abstract class ViewModelBase implements dagger.hilt.android.components.ViewModelComponent,
    dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
