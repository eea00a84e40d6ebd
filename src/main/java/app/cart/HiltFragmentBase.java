/*
 * Base class that wires the cart fragment into Hilt. It wraps the fragment's context in a Hilt
 * context wrapper, runs member injection on attach and makes the layout inflater use that wrapper.
 * Both onAttach overloads create the wrapper lazily and then call inject, and a flag limits
 * injection to one run per instance. inject casts the instance to CartFragment, so any other
 * subclass fails at that cast.
 */
package app.cart;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.fragments.BaseFragment;
import ru.torrodex.mobileapp.presentation.ui.cart.CartFragment;

public abstract class HiltFragmentBase extends BaseFragment {

    /**
     * Built lazily from the fragment's own context; once set it is reused for the life of this
     * instance.
     */
    public ContextWrapper hiltContextWrapper;

    public boolean contextChecked;

    public boolean injected = false;

    /**
     * Builds the wrapper only on first use, so repeated attach calls keep the same wrapper.
     */
    private void ensureContextWrapper4() {
        if (hiltContextWrapper == null) {
            hiltContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = false;
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no base context, so this returns null instead of building a
        // wrapper around a null context.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContextWrapper4();
        return hiltContextWrapper;
    }

    @Override
    public void inject() {
        // Members are injected only once per fragment instance.
        if (!injected) {
            injected = true;
            ((CartFragmentInjector) generatedComponent()).injectCartFragment((CartFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = hiltContextWrapper;
        // If a wrapper already exists, it must belong to the same activity; attaching to a
        // different one fails this state check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper4();
        // Injection runs after the wrapper exists, so the generated component can resolve through
        // it.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper4();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater inside a Hilt wrapper makes views inflated by this fragment get
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
