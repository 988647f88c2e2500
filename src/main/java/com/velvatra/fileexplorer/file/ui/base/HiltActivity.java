/*
 * Base activity that wires Hilt in by hand. The constructor registers a listener for when a
 * context becomes available and turns on SavedStateHandle support. generatedComponent lazily
 * creates one ActivityComponentManager. The view-model methods supply creation extras and Hilt's
 * activity factory, so Hilt view models get the intent extras as default arguments.
 */
package com.velvatra.fileexplorer.file.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Activity base that builds the activity component on first use and injects the activity once,
 * when its context becomes available (see ActivityContextListener).
 */
public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked first null check in generatedComponent sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
        SavedStateHandleSupport.enableSavedStateHandles(this);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation under componentLock, as in HiltFragment.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return ViewModelExtras.of(getApplication(), this, getIntent() != null ? getIntent().getExtras() : null);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, which stays the fallback for view models Hilt does not
        // provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
