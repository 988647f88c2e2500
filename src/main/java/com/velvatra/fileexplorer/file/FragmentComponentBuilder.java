/*
 * Gathers the three parent components plus a fragment, then builds a FragmentComponentImpl. Call
 * fragment() before build(). The built component keeps only the activity component.
 */
package com.velvatra.fileexplorer.file;

import androidx.fragment.app.Fragment;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final ApplicationComponentImpl applicationComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public final ActivityComponentImpl activityComponentImpl;

  /**
   * Stays null until fragment() is called; build() passes whatever is stored.
   */
  public Fragment fragment;

  public FragmentComponentBuilder(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl,
      ActivityComponentImpl activityComponentImpl, ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    this.activityComponentImpl = activityComponentImpl;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    this.fragment = fragment;
    return this;
  }

  @Override
  public FragmentComponentImpl build() {
    // Each build() call returns a new component; the builder can be reused with another fragment.
    return new FragmentComponentImpl(applicationComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
  }
}
