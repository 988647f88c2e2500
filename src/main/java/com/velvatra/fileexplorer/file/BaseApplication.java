package com.velvatra.fileexplorer.file;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

/**
 * Application base that builds the component lazily through the component manager.
 */
public abstract class BaseApplication extends MultiDexApplication implements dagger.hilt.internal.b {

    public final dagger.hilt.android.internal.managers.d componentManager =
            new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e() {
    });

    @Override
    public final Object a() {
        return componentManager.a();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // The flag keeps injection to one run even if onCreate is called again.
        if (!injected) {
            injected = true;

            final AppEntryPoint appEntryPoint = (AppEntryPoint) componentManager.a();

            // Injection happens before super.onCreate, so injected fields are ready for the
            // platform callbacks that follow.
            appEntryPoint.inject((App) this);
        }

        super.onCreate();
    }

    public boolean injected = false;
}
