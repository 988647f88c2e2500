/*
 * Builds an ActivityRetainedComponentImpl from the stored application component. Each build() call
 * makes a new, independent retained component.
 */
package com.velvatra.fileexplorer.file;

public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
  public final ApplicationComponentImpl applicationComponentImpl;

  public ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
      ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;
  }

  @Override
  public ActivityRetainedComponentImpl build() {
    return new ActivityRetainedComponentImpl(applicationComponentImpl, null);
  }
}
