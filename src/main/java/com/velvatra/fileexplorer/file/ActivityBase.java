/*
 * Abstract base for the activity-level component, joining the injection result callback with the
 * Hilt activity component, view-model factory and fragment-builder entry points.
 */
package com.velvatra.fileexplorer.file;

import com.velvatra.fileexplorer.file.ui.base.ResultCallback;

public abstract class ActivityBase implements ResultCallback,
    dagger.hilt.android.components.ActivityComponent,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
