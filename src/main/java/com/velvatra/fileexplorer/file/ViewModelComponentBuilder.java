/*
 * Gathers the saved state handle and view-model lifecycle, then builds a ViewModelComponentImpl
 * that shares the given parents. Either value stays null unless its setter is called first.
 */
package com.velvatra.fileexplorer.file;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final ApplicationComponentImpl applicationComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public SavedStateHandle handle;

  /**
   * Passed on to the component in build(), which does not keep it.
   */
  public dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

  public ViewModelComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.handle = handle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }

  @Override
  public ViewModelComponentImpl build() {
    // A new component on each build() call, so each view-model owner gets its own providers.
    return new ViewModelComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, handle, viewModelLifecycle, null);
  }
}
