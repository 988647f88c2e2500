package com.velvatra.fileexplorer.file;

/**
 * Base type for the activity-retained component and its contracts.
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.components.a,
    dagger.hilt.android.internal.managers.a.a_2, dagger.hilt.android.internal.managers.c.c_2,
    dagger.hilt.internal.a {
}
