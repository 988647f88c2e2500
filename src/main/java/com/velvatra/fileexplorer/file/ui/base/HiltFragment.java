/*
 * Base for Hilt-injected screens: on attach it builds a component-aware context wrapper a single
 * time and injects the fragment once via the component cast to FragmentInjectCallback. A lazily
 * built FragmentComponentManager provides that component. getContext, the inflater and the default
 * ViewModel factory are redirected through Hilt. contextWrapper, disableGetContext and injected
 * only ever move from unset to set here.
 */
package com.velvatra.fileexplorer.file.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected = false;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltFragment() {
    }

    /**
     * The null check makes later calls keep the first wrapper and flag.
     */
    public final void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // A volatile read plus a second check under componentLock ensures one manager even with
        // racing callers.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first initializeContext, disableGetContext is false, so a missing base
        // context yields null; once it is set true, the old wrapper stays reachable after detach.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework default factory so Hilt ViewModels can be created with injected
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater resolve their context to the fragment's component
        // wrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Passes the layout id to Fragment, which inflates it in the default onCreateView; the field
     * initializer still sets injected to false.
     */
    public HiltFragment(int layoutId) {
        super(layoutId);
    }

    public void injectOnce() {
        if (!this.injected) {
            // The flag is set first and injection follows, so a repeated attach skips it; the
            // instance must be a BaseScreenFragment or the cast fails.
            this.injected = true;
            ((FragmentInjectCallback) generatedComponent()).inject((BaseScreenFragment) this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean sameContext;
        super.onAttach(activity);
        Context context = this.contextWrapper;
        if (context == null) {
            sameContext = true;
        } else {
            // unwrap down to the activity the wrapper was created for
            for (; context instanceof ContextWrapper && !(context instanceof Activity); context = ((ContextWrapper) context).getBaseContext()) {
            }
            if (context == activity) {
                sameContext = true;
            } else {
                sameContext = false;
            }
        }
        // Fails if a wrapper built for one activity meets a different activity, for example a
        // fragment instance reused after its activity was recreated.
        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        injectOnce();
    }
}
