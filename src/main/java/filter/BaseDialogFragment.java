/*
 * Hilt plumbing for the product listing filters dialog. The fragment's context and layout inflater
 * are swapped for wrappers tied to the fragment component. On attach the wrapper is built and the
 * dialog injected. generatedComponent lazily creates the component manager under a lock, and
 * inject casts to the concrete dialog and calls its injector method once.
 */
package filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import ru.torrodex.mobileapp.presentation.ui.plp.ProductListingFiltersDialogFragment;

/**
 * Hilt base of the listing filters dialog: wraps the fragment context for the fragment component
 * and injects the dialog once per instance.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built at most once, lazily, by generatedComponent; volatile lets the unlocked first check
     * see a fully built instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Guards inject so that both onAttach overloads, or a re-attach, inject only once.
     */
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Before attach, and with no wrapper from an earlier attach, there is no context to wrap,
        // so null is returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected void inject() {
        // The cast below succeeds only for a ProductListingFiltersDialogFragment; any other
        // subclass would throw ClassCastException on attach.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent())
                    .injectProductListingFiltersDialogFragment((ProductListingFiltersDialogFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Reattaching to a different activity throws IllegalStateException, since the wrapper was
        // built from the first one's context.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the component-wrapped context too, not just
        // callers of getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
