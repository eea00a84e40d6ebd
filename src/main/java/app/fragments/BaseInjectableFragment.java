/*
 * Hilt base for a fragment that is injected through FragmentEntryPoint, with the instance cast to
 * BaseFragment. The component manager is created lazily under a lock, the context wrapper is built
 * on first attach and kept, and the injected flag limits injection to one run. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory return Hilt-wrapped versions, so they
 * give correct results only after onAttach.
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


public abstract class BaseInjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Cached for the fragment's life; a non-null value lets onAttach(Activity) check that the
     * activity has not changed.
     */
    public ContextWrapper contextWrapper;

    public boolean contextAttached;

    /**
     * Volatile and guarded by componentLock, so concurrent first calls to generatedComponent
     * create a single manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseInjectableFragment() {
    }

    public BaseInjectableFragment(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while not attached, so a wrapper is never built around a missing base
        // context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = false;
        }
    }

    public void inject() {
        if (!this.injected) {
            // Flipped before injecting, which makes repeated attaches inject once and keeps a
            // failed injection from being retried.
            this.injected = true;
            ((FragmentEntryPoint) generatedComponent()).injectFragment((BaseFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context that wraps the Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
