/*
 * Base class that gives the order tracking dialog Hilt injection. It owns a lazily created
 * FragmentComponentManager, builds a component context wrapper once, and injects the dialog once
 * on attach through OrderTrackingDialogInjector. getContext, the layout inflater and the default
 * ViewModel factory are all routed through the Hilt component. The component has to exist before
 * injection, which is why injectIfNeeded calls generatedComponent first.
 */
package ordershistory;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;



import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingDialogFragment;

public abstract class HiltOrderTrackingDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContextWrapper;

    /**
     * This class only assigns false here, so getContext returns null whenever the base context is
     * null.
     */
    public boolean hiltContextValid;

    /**
     * Volatile so the unlocked first read in generatedComponent sees a fully constructed manager
     * once another thread has published it.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Guards creation of componentManager so that only one manager is ever built for this
     * fragment.
     */
    public final Object componentLock = new Object();

    /**
     * Both onAttach overloads call injectIfNeeded, and onAttach(Context) can also trigger
     * onAttach(Activity), so this flag limits injection to one run.
     */
    public boolean injected = false;

    public HiltOrderTrackingDialogFragmentBase() {
        super();
    }

    public HiltOrderTrackingDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }

        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so that ViewModels requested by this dialog can receive
        // dependencies injected by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            // Created at most once; hiltContextValid stays false, so getContext still returns null
            // whenever the fragment has no host context.
            componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            hiltContextValid = false;
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            OrderTrackingDialogInjector injector = ((OrderTrackingDialogInjector) generatedComponent());
            // The concrete subclass must be OrderTrackingDialogFragment, otherwise this cast
            // throws ClassCastException.
            OrderTrackingDialogFragment injectContext = ((OrderTrackingDialogFragment) this);
            injector.injectOrderTracking(injectContext);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // sets the fragment's called flag in place of the superclass call
        super.onAttach(activity);

        ContextWrapper potentialParentContext = componentContextWrapper;
        // If a wrapper already exists, its activity must be the one now attaching; otherwise
        // checkState throws IllegalStateException.
        Preconditions.checkState(
                potentialParentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(potentialParentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment, so they can look up the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the cheap null test skips the lock once the manager exists, and
        // the second test inside the lock stops two threads from both creating it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
