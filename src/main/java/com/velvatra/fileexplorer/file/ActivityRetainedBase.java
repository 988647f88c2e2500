package com.velvatra.fileexplorer.file;

/**
 * Base type for the application component, adding the application entry point.
 */
public abstract class ActivityRetainedBase implements AppEntryPoint, dagger.hilt.android.flags.a.a_2,
    dagger.hilt.android.internal.managers.c.a, dagger.hilt.internal.a {
}
