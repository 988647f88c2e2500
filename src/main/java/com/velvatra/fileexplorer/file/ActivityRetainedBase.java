/*
 * Abstract base for the application component: app injection, the fragment context flag entry
 * point and the retained-component builder entry point.
 */
package com.velvatra.fileexplorer.file;

public abstract class ActivityRetainedBase implements AppEntryPoint, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
}
