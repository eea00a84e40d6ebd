/*
 * Hilt-style base for the dialog that finishes registration. It provides a component-linked
 * context wrapper and injects the concrete EndRegistrationDialogFragment exactly once when
 * attached. Each attach path ensures the wrapper first and then calls injectDependencies.
 * getContext and onGetLayoutInflater return wrapped contexts from then on. The component manager
 * is created lazily under componentLock, and every generatedComponent call after that reuses it.
 */
package app.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;


import ru.torrodex.mobileapp.presentation.ui.profile.settings.EndRegistrationDialogFragment;

public abstract class EndRegistrationDialogBase extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Assigned only false by this class; getContext consults it before the fragment has a host.
     */
    public boolean injected;
    public ContextWrapper componentContext;
    /**
     * Volatile, so the first, unsynchronized null test in generatedComponent observes a fully
     * initialized manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures the component's apply runs once per instance even though both onAttach overloads
     * request injection.
     */
    public boolean injectionDone = false;

    public EndRegistrationDialogBase() {
        super();
    }

    public EndRegistrationDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Returns null while detached, because super.getContext() is null and injected is false,
        // instead of wrapping a null context.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initInjectedContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default one, so ViewModels for this fragment can be
        // supplied through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initInjectedContext() {
        if (componentContext == null) {
            // Built from the first host context seen and then reused, since later calls find it
            // non-null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = false;
        }
    }

    public void injectDependencies() {
        if (!injectionDone) {
            // The flag is set before apply, so calling this again changes nothing. The cast to
            // EndRegistrationDialogFragment throws ClassCastException for any other runtime class.
            injectionDone = true;
            ((EndRegistrationCallback) generatedComponent()).apply((EndRegistrationDialogFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws IllegalStateException when the existing wrapper's activity differs from the one
        // now attaching, so a retained instance cannot be moved between activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjectedContext();
        injectDependencies();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initInjectedContext();
        injectDependencies();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper tied to this fragment, which is what views inflated by
        // it will see.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Rechecking under componentLock prevents two threads from each creating their own
            // manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
