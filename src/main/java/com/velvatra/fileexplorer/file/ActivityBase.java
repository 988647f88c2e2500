package com.velvatra.fileexplorer.file;

import com.velvatra.fileexplorer.file.ui.base.ResultCallback;

/**
 * Base type for the activity component, joining the callback and injection interfaces it must
 * satisfy.
 */
public abstract class ActivityBase implements ResultCallback,
    dagger.hilt.android.internal.lifecycle.a.a_2, dagger.hilt.android.internal.managers.f.a,
    dagger.hilt.internal.a {
}
