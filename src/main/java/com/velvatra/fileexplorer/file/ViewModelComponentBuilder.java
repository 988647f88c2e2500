package com.velvatra.fileexplorer.file;

import androidx.lifecycle.SavedStateHandle;

/**
 * Builder for a view-model component; the handle and lifecycle are set after construction.
 */
public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.d {
  public final ApplicationComponentImpl applicationComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public SavedStateHandle handle;

  public dagger.hilt.android.c viewModelLifecycle;

  public ViewModelComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }
}
