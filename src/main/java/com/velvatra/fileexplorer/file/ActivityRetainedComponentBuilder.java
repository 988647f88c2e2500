package com.velvatra.fileexplorer.file;

/**
 * Builder for the activity-retained component, holding only the application component.
 */
public final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.b {
  public final ApplicationComponentImpl applicationComponentImpl;

  public ActivityRetainedComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
      ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;
  }
}
