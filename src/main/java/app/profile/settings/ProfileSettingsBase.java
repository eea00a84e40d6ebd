/*
 * Injection base for the profile settings screen, built on BaseFragment. Both attach paths create
 * a component-linked context wrapper if it is missing, then inject the concrete
 * ProfileSettingsFragment once through the component returned by generatedComponent. getContext
 * and the layout inflater return wrapped contexts after that.
 */
package app.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment;

public abstract class ProfileSettingsBase extends BaseFragment {
    public boolean injected;
    public ContextWrapper componentContext;
    /**
     * Flipped before apply runs, so whichever onAttach comes second skips injection.
     */
    public boolean injectionDone = false;

    private void initInjectedContext() {
        if (componentContext == null) {
            // Only the first host context is wrapped; later calls keep the existing wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = false;
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !injected) {
            // Before attachment this returns null instead of building a wrapper around a missing
            // context.
            return null;
        }
        initInjectedContext();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injectionDone) {
            // Casting to ProfileSettingsFragment requires that runtime class; any other subclass
            // throws ClassCastException here.
            injectionDone = true;
            ((ProfileSettingsCallback) generatedComponent()).apply((ProfileSettingsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Fails with IllegalStateException when the stored wrapper belongs to another activity,
        // which stops a retained instance from being reattached elsewhere.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjectedContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInjectedContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper bound to this fragment, and views inflated through it
        // see that wrapper.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
