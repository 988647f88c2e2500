/*
 * Abstract base for the activity-retained component, joining the Hilt retained component,
 * activity-builder entry point and retained-lifecycle entry point in one type.
 */
package com.velvatra.fileexplorer.file;

public abstract class ActivityComponentBase implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
