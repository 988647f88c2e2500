/*
 * Activity-level component. It hands out the view-model factory and fragment builders, passing its
 * parents down so child components reach application singletons. The activity given to the
 * constructor is not kept.
 */
package com.velvatra.fileexplorer.file;

import android.app.Activity;

import com.velvatra.fileexplorer.file.ui.base.BaseActivity;
import com.google.common.collect.ImmutableSet;

@SuppressWarnings("ALL")
public final class ActivityComponentImpl extends ActivityBase {
  public final ApplicationComponentImpl applicationComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  /**
   * Self reference, so child builders receive this exact component.
   */
  public final ActivityComponentImpl activityComponentImpl = this;

  public ActivityComponentImpl(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
    this.applicationComponentImpl = applicationComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
  }

  @Override
  public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The key set lists the view-model class names this factory may serve. Each name must equal a
    // key in ViewModelComponentImpl.getHiltViewModelMap, or that view model will not be found. A
    // fresh ViewModelComponentBuilder is made on every call.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        ImmutableSet.<String>of("com.velvatra.fileexplorer.file.ui.main.main.home.HomeViewModel","com.velvatra.fileexplorer.file.ui.main.MainViewModel","com.velvatra.fileexplorer.file.ui.splash.SplashViewModel"), new ViewModelComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl, null));
  }

  @Override
  public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call returns a new builder tied to this activity component, so fragments share its
    // view-model factory.
    return new FragmentComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl,
        activityComponentImpl, null);
  }

  /**
   * Nothing is injected here, so the callback does no work.
   */
  @Override
  public void onResult(BaseActivity activity) {
    // No members to inject.
  }

}
