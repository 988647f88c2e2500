/*
 * Application base that creates the application component lazily through
 * ApplicationComponentManager. In onCreate it injects the app once, before the superclass runs, so
 * singletons are ready early.
 */
package com.velvatra.fileexplorer.file;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import com.velvatra.fileexplorer.file.di.DependencyModule;

public abstract class BaseApplication extends MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * The supplier runs only when the manager first asks for a component. It wires a new
     * DependencyModule and a context module built from this application.
     */
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return new ApplicationComponentImpl(new DependencyModule(),
                    new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this), null);
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // The flag makes injection run at most once, even if onCreate is called again.
        if (!injected) {
            injected = true;

            final AppEntryPoint appEntryPoint = (AppEntryPoint) componentManager.generatedComponent();

            // The cast means the concrete subclass must be App, or a ClassCastException is thrown.
            appEntryPoint.inject((App) this);
        }

        super.onCreate();
    }

    public boolean injected = false;
}
