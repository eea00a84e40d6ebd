/*
 * Gives the return-registration dialog dependency injection and Hilt-aware view models. On attach
 * it builds a wrapped component context once and injects once. The component manager behind
 * generatedComponent is created lazily under a lock, and the context, the inflater and the default
 * view-model factory all go through the injection setup.
 */
package app.refund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnRegisterDialogFragment;

/** @noinspection all*/
public abstract class ReturnRegisterDialogFragmentBase extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    public boolean contextInjected;

    /**
     * volatile, so a thread that sees it non-null also sees the fully built manager created by the
     * double-checked code below.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so repeated attach calls inject only once.
     */
    public boolean injected = false;

    /**
     * Passes a layout resource to DialogFragment, which inflates it as the dialog's view.
     */
    public ReturnRegisterDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ReturnRegisterDialogFragmentBase() {
        super();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can build view models, with the original factory as
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = false;
        }
    }

    /**
     * The cast inside requires the concrete subclass to be ReturnRegisterDialogFragment.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ReturnRegisterDialogInjector) generatedComponent()).inject((ReturnRegisterDialogFragment) this);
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
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked read skips locking once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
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
