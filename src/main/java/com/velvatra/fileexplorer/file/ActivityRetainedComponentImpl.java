/*
 * Retained component placed between the application and activity components. It owns one lazily
 * created retained lifecycle and hands out activity builders that share its parents.
 */
package com.velvatra.fileexplorer.file;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityComponentBase {
  public final ApplicationComponentImpl applicationComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

  /**
   * After construction this is always a DoubleCheck wrapper, so every get() on one component
   * returns the same lifecycle.
   */
  public Provider<dagger.hilt.android.ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedComponentImpl(ApplicationComponentImpl applicationComponentImpl,
      ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;

    // ActivityRetainedProvider creates a new lifecycle on each get(). The DoubleCheck wrap on the
    // next line turns that into one instance per component.
    Provider lifecycle = new ActivityRetainedProvider<dagger.hilt.android.ActivityRetainedLifecycle>(applicationComponentImpl, activityRetainedComponentImpl, 0);
    // Wrap the binding so it is created only once.
    this.lifecycleProvider = !(lifecycle instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(lifecycle) : lifecycle;
  }

  @Override
  public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder(applicationComponentImpl, activityRetainedComponentImpl, null);
  }

  /**
   * Provider with a single binding. The id and both components are accepted but unused.
   */
  public static final class ActivityRetainedProvider<T> implements Provider<T> {
    public ActivityRetainedProvider(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
      // Only one binding is provided, so the arguments are not kept.
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Not cached here; every call returns a new RetainedLifecycleImpl.
      return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
    }
  }
}
