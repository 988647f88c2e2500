/*
 * Wires a DialogFragment into Hilt: attaching builds a component-aware context wrapper once, then
 * injects the fragment once through the component cast to InjectCallback. A lazily created
 * FragmentComponentManager supplies the component. getContext, the layout inflater and the default
 * ViewModel factory all route through Hilt, so views and ViewModels see the injected graph.
 * contextWrapper, disableGetContext and injected each move from unset to set only once and are
 * never reset here.
 */
package com.velvatra.fileexplorer.file.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltDialogFragment extends DialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public boolean injected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();

    public HiltDialogFragment() {
        this.injected = false;
    }

    /**
     * Both values are computed only on the first call; disableGetContext stays false until then,
     * which getContext relies on.
     */
    public final void initializeContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field lets concurrent callers create exactly one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null when the base context is gone, unless the flag disabling that behaviour was
        // read as true, in which case the earlier wrapper keeps being returned after detach.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContext();
        this.injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a wrapped context lets views inflated from this inflater reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public void injectOnce() {
        if (!this.injected) {
            // Set before injecting so a repeated attach does not inject twice; the cast requires
            // the instance to be a BaseTransparentDialogFragment.
            this.injected = true;
            ((InjectCallback) this.generatedComponent()).inject((BaseTransparentDialogFragment) this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // The androidx Fragment.onAttach(Context) calls this overload when the host has an
        // activity, so the wrapper and injection usually happen here first and the calls in the
        // Context overload become no-ops.
        super.onAttach(activity);
        Context context = this.contextWrapper;
        boolean sameContext;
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

        dagger.hilt.internal.Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.injectOnce();
    }
}
