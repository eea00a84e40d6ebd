/*
 * Hilt plumbing for the product tech specs dialog. It creates the fragment's component on first
 * use, wraps the context and the layout inflater with it, and points view model creation at Hilt's
 * factory. On either onAttach it wraps the host context and then injects the concrete dialog,
 * which happens only once per instance. The contextWrapper and injected fields link getContext to
 * initContextWrapper, and the component is guarded by componentLock.
 */
package app.pdp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.torrodex.mobileapp.presentation.ui.pdp.ProductTechSpecsDialogFragment;

public abstract class ProductTechSpecsBase extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first use of generatedComponent; volatile so the unlocked read sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    public ContextWrapper contextWrapper;
    /**
     * Set before injecting so later attaches do not inject the same members again.
     */
    public boolean injectedFlag = false;

    public ProductTechSpecsBase() {
        componentLock = new Object();
    }

    public ProductTechSpecsBase(int i) {
        super(i);
        componentLock = new Object();
    }

    @Override
    public Context getContext() {
        // With no host context yet and injected false, the method returns null instead of building
        // a wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models obtained with the default factory can have their dependencies injected
        // through Hilt's wrapper.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The wrapper is created once and kept; a later attach reuses it rather than wrapping the
        // new context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = false;
        }
    }

    public void inject() {
        if (!this.injectedFlag) {
            // The next line casts the component to ProductTechSpecsComponent and this object to
            // ProductTechSpecsDialogFragment; either cast failing throws ClassCastException.
            this.injectedFlag = true;
            ((ProductTechSpecsComponent) generatedComponent()).injectProductTechSpecs((ProductTechSpecsDialogFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // An existing wrapper whose activity differs from the new one fails checkState with
        // IllegalStateException.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // The cloned inflater's context carries this fragment's component, so inflated views can
        // reach it.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first read skips the lock once the manager exists; the second, inside the lock,
        // keeps two threads from both creating one.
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
