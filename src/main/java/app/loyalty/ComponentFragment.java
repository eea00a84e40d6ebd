package app.loyalty;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyPromoFragment;

/**
 * Base class that wires a Hilt component into the fragment; inject() only works when the instance
 * is a LoyaltyPromoFragment.
 */
public abstract class ComponentFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;

    public boolean contextDetected;

    // Created lazily under componentLock.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Set once the fragment has been injected.
    public boolean injected = false;

    public ComponentFragment() {}

    /**
     * Creates a Fragment with the given layout ID.
     *
     * @param contentLayoutId The layout ID to be passed to the base Fragment.
     */
    public ComponentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Returns null while there is no base context, unless an earlier wrapper was built over a
        // Hilt context.
        if (super.getContext() == null && !contextDetected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default view-model factory is wrapped with this fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Built once; later calls keep the first wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDetected = false;
        }
    }

    /**
     * Inject the Fragment when the Fragment is attached to the parent Activity.
     */
    public void inject() {
        // Runs only once, even though both attach callbacks call it.
        if (!injected) {
            injected = true;
            ((LoyaltyPromoFragmentInjector) generatedComponent()).injectFragment((LoyaltyPromoFragment) this);
        }
    }

    /**
     * Called when the Fragment is attached to its parent Activity.
     *
     * @param activity The parent Activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to a different activity fails the check, because the wrapper stays bound to
        // the first one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * Called when the Fragment is attached to its parent Activity.
     *
     * @param context The parent Context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps creation to a single instance.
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
