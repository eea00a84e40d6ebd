/*
 * Hilt base for the favorites fragment. On attach it builds a component-aware context wrapper and
 * then injects dependencies once. getContext and the layout inflater both hand out that wrapper
 * instead of the raw host context, so views inflated here can reach Hilt bindings.
 */
package favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment;

import dagger.hilt.internal.Preconditions;

public abstract class FavoritesFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    /**
     * Creates the wrapper lazily, on the first call after a base context exists. Later calls reuse
     * it.
     */
    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = false;
        }
    }

    @Override
    public Context getContext() {
        // Before attachment the framework context is null, so this returns null instead of
        // building a wrapper around nothing.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        // The flag makes injection run once even though both onAttach overloads call inject.
        if (!this.injected) {
            this.injected = true;
            ((FavoritesFragmentInjector) generatedComponent()).inject((FavoritesFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach to a different activity fails here, since the cached wrapper would still
        // point at the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper makes inflated views resolve their context through
        // Hilt.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
