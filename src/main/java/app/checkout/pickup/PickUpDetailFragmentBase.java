/*
 * Base for PickUpDetailFragment that supplies a Hilt-aware context and runs member injection once.
 * On the first onAttach, initContextWrapper builds a wrapper around the host context. inject then
 * casts the component to PickUpDetailInjector and passes this instance, which must be a
 * PickUpDetailFragment. getContext and onGetLayoutInflater both hand out contexts wrapped by
 * FragmentComponentManager, so lookups made through them reach this fragment's component.
 */
package app.checkout.pickup;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import ru.torrodex.mobileapp.presentation.ui.checkout.pickup.PickUpDetailFragment;

public abstract class PickUpDetailFragmentBase extends BaseFragment {
    /**
     * Created lazily on first need and then kept for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * even after the underlying context becomes null.
     */
    public boolean hasParentContext;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Before attach, with the flag false, this returns null rather than building a wrapper
        // around a null context.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    private void initContextWrapper() {
        // The null guard means later calls keep the first wrapper and leave the flag as it was
        // first set.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects reattaching to a different activity once a wrapper exists; the first attach
        // always passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both onAttach overloads call inject, and the injected flag turns the second call into a
        // no-op.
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
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped so that views inflated for this fragment can resolve
        // through its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant or repeated call does not inject
            // twice.
            this.injected = true;
            ((PickUpDetailInjector) generatedComponent()).injectDetailFragment((PickUpDetailFragment) this);
        }
    }
}
