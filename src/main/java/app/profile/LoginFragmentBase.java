/*
 * Hilt fragment base for the login screen: it wraps the fragment's context in a component
 * ContextWrapper and performs injection through LoginCallback on attach. Each onAttach overload
 * builds the wrapper and then calls inject, which acts only on its first call. getContext returns
 * the wrapper in place of the plain context, and onGetLayoutInflater clones the inflater with a
 * wrapper so inflated views see the component context.
 */
package app.profile;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import app.fragments.BaseFragment;
import ru.torrodex.mobileapp.presentation.ui.profile.LoginFragment;

public abstract class LoginFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean componentContextInjected;
    public boolean injected = false;

    /**
     * Creates the wrapper only while the field is null, so getContext and repeated onAttach calls
     * reuse the first one.
     */
    private void initializeComponentContext() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.componentContextInjected = false;
        }
    }

    @Override
    public Context getContext() {
        // Before attach super.getContext() is null; unless componentContextInjected is true, null
        // is returned rather than wrapping a null context.
        if (super.getContext() == null && !this.componentContextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        // The flag is set before handleLogin runs, so the second onAttach overload, or a call
        // after a throwing injection, does not run it again.
        if (!this.injected) {
            this.injected = true;
            ((LoginCallback) generatedComponent()).handleLogin((LoginFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        boolean z = true;
        // Passes when no wrapper exists yet or the wrapper belongs to the same activity; attaching
        // to another activity fails checkState with IllegalStateException.
        if (!(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone uses a new wrapper around the inflater, so layouts inflated here get the
        // component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
