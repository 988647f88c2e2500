package com.velvatra.fileexplorer.file;

/**
 * Base type for the view-model component.
 */
public abstract class ViewModelBase implements dagger.hilt.android.internal.lifecycle.c.b, dagger.hilt.internal.a {
}
