/*
 * Gives a chat dialog fragment Hilt injection by hand. On attach it wraps the host context once in
 * a component context. It then takes the component from a lazily built FragmentComponentManager
 * and injects the fragment as a ChatFragment. getContext and the layout inflater hand out wrapped
 * contexts, so lookups and inflated views resolve through this fragment's component. The order
 * matters: the wrapper is built from super.getContext(), so it has to be created after
 * super.onAttach and before injection.
 */
package messaging;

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

import app.di.FragmentInjector;
import ru.torrodex.mobileapp.presentation.ui.profile.chat.ChatFragment;

/**
 * Builds a wrapped component context once and injects ChatFragment from
 * generatedComponent exactly once.
 */
public abstract class BaseChatDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Read by getContext together with super.getContext(). initInjectedContext sets it to false
     * when it builds the wrapper.
     */
    public boolean injected;
    /**
     * The wrapper that getContext returns. It is built once from the attached context and kept
     * from then on.
     */
    public ContextWrapper componentContext;
    /**
     * volatile makes the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the creation of componentManager in generatedComponent.
     */
    public final Object componentLock = new Object();
    /**
     * Set by the first injectDependencies call and never cleared, so later attaches skip
     * injection.
     */
    public boolean injectionDone = false;

    public BaseChatDialogFragment() {
        super();
    }

    /**
     * Passes the layout id on, so the dialog's content view is inflated from it.
     */
    public BaseChatDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Returns null before attach, unless a Hilt context was already recorded.
        if (super.getContext() == null && !injected) {
            // Returning null here keeps initInjectedContext from wrapping a null base context.
            return null;
        }
        initInjectedContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the plain default factory as its delegate. View models
        // requested without an explicit factory go through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initInjectedContext() {
        if (componentContext == null) {
            // Created only once; later calls keep the first wrapper.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = false;
        }
    }

    public void injectDependencies() {
        if (!injectionDone) {
            // The flag is set first because both onAttach forms call this; injection runs at most once.
            injectionDone = true;
            ((FragmentInjector) generatedComponent()).injectChatFragment((ChatFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // super.onAttach runs first, so super.getContext() is set before the wrapper is built from
        // it.
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes only while componentContext is still null or belongs to this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // A second attach to a different activity has already failed the check above, before any
        // state is touched.
        initInjectedContext();
        // The cast inside requires this fragment to be a ChatFragment; any other subclass fails
        // here on attach.
        injectDependencies();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first for the same reason as in the Activity form: the wrapper needs
        // super.getContext().
        super.onAttach(context);
        initInjectedContext();
        injectDependencies();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a fragment wrapper so inflated views get this fragment's
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check under the lock keeps concurrent callers from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // The manager is built on the first request, whether that comes from injection
                    // during attach or from a direct call, and is reused afterwards.
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Once componentManager is set, callers read it here without taking the lock.
        return componentManager.generatedComponent();
    }
}
