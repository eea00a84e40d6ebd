/*
 * Wires dependency injection into the return-goods fragment at attach time. Each onAttach variant
 * first makes sure a wrapped component context exists and then injects once. getContext and the
 * layout inflater hand out wrapped contexts, so views inflated by the fragment see the injection
 * setup.
 */
package app.refund;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragment;


import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;


/** @noinspection all*/
public abstract class ReturnGoodsFragmentBase extends BaseFragment  {

    public ContextWrapper componentContext;

    public boolean contextInjected;

    public boolean injected2 = false;

    public ReturnGoodsFragmentBase() {
        super();
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Created once and kept for the fragment's lifetime; later calls reuse the same
            // wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = false;
        }
    }

    @Override
    public Context getContext() {
        // Before attach there is no base context, so null is returned instead of building a
        // wrapper around nothing.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        // The flag stops a second attach from injecting again; the cast requires the concrete
        // subclass to be ReturnGoodsFragment.
        if (!injected2) {
            injected2 = true;
            ((ReturnGoodsInjector) generatedComponent()).inject((ReturnGoodsFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattaching to a different activity than the one the stored context was built
        // for.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                        FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
