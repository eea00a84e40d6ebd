/*
 * Base class for the order details fragment that sets up dependency injection through Hilt. On
 * attach, it checks that any existing component context belongs to the same activity, creates that
 * wrapper once, and injects the fragment once through the OrderDetailsInjector returned by
 * generatedComponent(). Both getContext and the layout inflater hand out the component-aware
 * wrapper instead of the plain host context.
 */
package ordershistory;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;

public abstract class HiltOrderDetailsFragmentBase extends BaseFragment {
    /**
     * Created on first need and then reused; later attaches to the same activity keep this
     * wrapper.
     */
    public ContextWrapper componentContextWrapper;

    /**
     * This class only ever assigns false here, so getContext returns null whenever the underlying
     * host context is absent.
     */
    public boolean contextReady;

    /**
     * Both onAttach overloads call inject, and the framework's onAttach(Context) can also invoke
     * onAttach(Activity), so this flag keeps injection to a single run.
     */
    public boolean injected = false;

    private void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextReady = false;
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            OrderDetailsInjector injector = ((OrderDetailsInjector) generatedComponent());
            // The concrete subclass must be OrderDetailsFragment, otherwise this cast throws
            // ClassCastException.
            OrderDetailsFragment injectContext = ((OrderDetailsFragment) this);
            injector.injectOrderDetails(injectContext);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper potentialParentContext = componentContextWrapper;
        // A wrapper left over from an earlier attach must resolve to the same activity; a
        // different one makes checkState throw IllegalStateException.
        Preconditions.checkState(
                potentialParentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(potentialParentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context means views inflated by this fragment can
        // resolve dependencies from the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
