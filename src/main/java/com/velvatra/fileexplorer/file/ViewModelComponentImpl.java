/*
 * View-model component. It maps three view-model class names to providers that create the view
 * models on request. MainViewModel gets repositories backed by the application's shared item DAO.
 * The handle and lifecycle passed in are not kept.
 */
package com.velvatra.fileexplorer.file;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velvatra.fileexplorer.file.data.repository.AppConfigRepository;
import com.velvatra.fileexplorer.file.data.repository.AppDispatchers;
import com.velvatra.fileexplorer.file.data.repository.AppRepository;
import com.velvatra.fileexplorer.file.data.repository.StorageRepository;
import com.velvatra.fileexplorer.file.ui.main.MainViewModel;
import com.velvatra.fileexplorer.file.ui.main.main.home.HomeViewModel;
import com.velvatra.fileexplorer.file.ui.splash.SplashViewModel;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelComponentImpl extends ViewModelBase {
  public final ApplicationComponentImpl applicationComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public final ViewModelComponentImpl viewModelComponentImpl = this;

  /**
   * These providers are not wrapped in DoubleCheck, so each get() creates a new view model.
   */
  public Provider<HomeViewModel> homeViewModelProvider;

  public Provider<MainViewModel> mainViewModelProvider;

  public Provider<SplashViewModel> splashViewModelProvider;

  public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl,
      ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handleParam,
      dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam, ApplicationModule marker) {
    this.applicationComponentImpl = applicationComponentImpl;
    this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    // The ids here must match the cases in SwitchingProvider.get(): 0 is Home, 1 is Main, 2 is
    // Splash.
    this.homeViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
    this.mainViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
    this.splashViewModelProvider = new SwitchingProvider<>(applicationComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 2);
  }

  /**
   * One provider class serves all three view models. The id picks the branch, and the stored
   * component reaches the application singletons.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ViewModelComponentImpl viewModelComponentImpl;

    public final int id;

    public SwitchingProvider(ApplicationComponentImpl applicationComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ViewModelComponentImpl viewModelComponentImpl, int id) {
      this.viewModelComponentImpl = viewModelComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
          return (T) new HomeViewModel();

        case 1:
          // Both daoProvider.get() calls return the same DAO, since that provider is
          // DoubleCheck-wrapped. Two separate StorageRepository instances are passed, each made
          // here.
          return (T) new MainViewModel(new AppRepository(viewModelComponentImpl.applicationComponentImpl.daoProvider.get()), new StorageRepository(), new StorageRepository(), new AppDispatchers(0), new AppConfigRepository(viewModelComponentImpl.applicationComponentImpl.daoProvider.get()));

        case 2:
          return (T) new SplashViewModel();

        default:
          // Any other id fails at once with an AssertionError.
          throw new AssertionError(id);
      }
    }
  }

  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The keys must equal the class-name set in
    // ActivityComponentImpl.getHiltInternalFactoryFactory; a name in one place but not the other
    // cannot be served.
    return ImmutableMap.<String, Provider<ViewModel>>of("com.velvatra.fileexplorer.file.ui.main.main.home.HomeViewModel", ((Provider) homeViewModelProvider), "com.velvatra.fileexplorer.file.ui.main.MainViewModel", ((Provider) mainViewModelProvider), "com.velvatra.fileexplorer.file.ui.splash.SplashViewModel", ((Provider) splashViewModelProvider));
  }

}
