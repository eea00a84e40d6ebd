/*
 * Adds Hilt-style injection on top of ClusterMapFragment. On attach, the host context is wrapped
 * in a component context wrapper, and the fragment is injected once through the generated
 * component cast to LogisticFragmentHost. getContext hands out that wrapper instead of the raw
 * context. Layout inflaters are cloned onto a wrapper, so views inflated here resolve against the
 * same component.
 */
package app.logistic.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.ClusterMapFragment;


import ru.torrodex.mobileapp.presentation.ui.pdp.logistic.ProductLogisticInfoFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends ClusterMapFragment {
    /**
     * Guards inject so that injectFragment runs at most once per instance, even when both onAttach
     * overloads fire for one attach.
     */
    public boolean injected = false;

    public ContextWrapper componentContext;
    public boolean hasParentContext;

    private void ensureContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            hasParentContext = false;
        }
    }

    @Override
    public Context getContext() {
        // Before attach the superclass has no context, so null is returned rather than building a
        // wrapper around a null context.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;

            LogisticFragmentHost host = (LogisticFragmentHost) generatedComponent();

            // The cast means that any subclass other than ProductLogisticInfoFragment fails here
            // with ClassCastException.
            host.injectFragment((ProductLogisticInfoFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to the same activity; reattaching to a
        // different one throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
