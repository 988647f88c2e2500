/*
 * Gathers the application and retained parents plus an activity, then builds an
 * ActivityComponentImpl. Call activity() before build(); otherwise build() passes null.
 * ActivityComponentImpl does not keep the activity either way.
 */
package com.velvatra.fileexplorer.file;

import android.app.Activity;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final ApplicationComponentImpl applicationComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public Activity activity;

  /**
   * The marker argument is ignored; only the two parent components are stored.
   */
  public ActivityComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponentImpl build() {
    return new ActivityComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activity);
  }
}
