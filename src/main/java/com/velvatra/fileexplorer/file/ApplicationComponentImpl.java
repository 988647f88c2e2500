/*
 * Application-wide component, the root of the component tree. It holds three lazily built
 * singletons: default shared preferences, the Room database and its item DAO. All three are made
 * by one SwitchingProvider picked by id, and each is wrapped in DoubleCheck so at most one of each
 * exists. The DAO's provider reads the database provider, so the database is opened on the first
 * DAO request. Child retained components are created through retainedComponentBuilder().
 */
package com.velvatra.fileexplorer.file;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.room.Room;
import androidx.room.migration.Migration;

import com.velvatra.fileexplorer.file.data.local.PreferencesHolder;
import com.velvatra.fileexplorer.file.data.local.room.FileManagerDatabase;
import com.velvatra.fileexplorer.file.data.local.room.ItemDao;
import com.velvatra.fileexplorer.file.di.DependencyModule;
import com.google.common.collect.ImmutableSet;

import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class ApplicationComponentImpl extends ActivityRetainedBase {
  public final DependencyModule appModule;

  public final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

  public final ApplicationComponentImpl componentImpl = this;

  /**
   * Each of these three providers is set once in the constructor. All three are
   * DoubleCheck-wrapped, so get() returns one shared instance.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<FileManagerDatabase> databaseProvider;

  public Provider<ItemDao> daoProvider;

  public ApplicationComponentImpl(DependencyModule appModuleParam,
      dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, ApplicationModule marker) {
    this.appModule = appModuleParam;
        this.applicationContextModule = applicationContextModule;
        // Wrap each binding so it is created only once.
        Provider sharedPreferences = new SwitchingProvider<SharedPreferences>(componentImpl, 0);
        this.sharedPreferencesProvider = !(sharedPreferences instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(sharedPreferences) : sharedPreferences;
        Provider database = new SwitchingProvider<FileManagerDatabase>(componentImpl, 2);
        this.databaseProvider = !(database instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(database) : database;
        Provider dao = new SwitchingProvider<ItemDao>(componentImpl, 1);
        this.daoProvider = !(dao instanceof dagger.internal.DoubleCheck) ? dagger.internal.DoubleCheck.provider(dao) : dao;
  }

  /**
   * One provider class serves every application binding. The id picks the branch, and
   * componentImpl supplies the context module and the other providers.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final ApplicationComponentImpl componentImpl;
    public final int id;
    public SwitchingProvider(ApplicationComponentImpl componentImpl, int id) {
      this.componentImpl = componentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: {
          Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationContextModule);
          // Null check on the application context, which both case 0 and case 2 need.
          Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
          return (T) PreferenceManager.getDefaultSharedPreferences(application);
        }
        case 1: {
          // Goes through databaseProvider, so the DAO always comes from the single shared database
          // instance.
          FileManagerDatabase database = componentImpl.databaseProvider.get();
          ItemDao dao = database.itemDao();
          Objects.requireNonNull(dao, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dao;
        }
        case 2: {
          Application application = dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(componentImpl.applicationContextModule);
          Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
          // Opens the database under a fixed name, with migration1To2 registered so stores at
          // version 1 upgrade to 2 instead of failing to open.
          FileManagerDatabase database = Room.databaseBuilder(application, FileManagerDatabase.class,
              "FileManager Database")
              .addMigrations(new Migration[] {FileManagerDatabase.migration1To2})
              .build();
          return (T) database;
        }
        default:
          // Any id other than 0, 1 or 2 fails at once with an AssertionError.
          throw new AssertionError(id);
      }
    }
  }

  @Override
  public void inject(App app) {
      // The first get() here creates the shared preferences singleton. A PreferencesHolder is
      // built around it; the App argument is not used.
      new PreferencesHolder(sharedPreferencesProvider.get());
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // An empty set: no module contributes a value to this flag set.
    return ImmutableSet.of();
  }

  @Override
  public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // A new builder on each call; each retained component shares this application component.
    return new ActivityRetainedComponentBuilder(componentImpl, null);
  }

}
