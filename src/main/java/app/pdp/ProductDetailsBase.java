/*
 * Hilt plumbing for the product details fragment, layered on BaseFragment. It wraps the host
 * context and layout inflater with this fragment's component and injects the concrete fragment
 * once, from whichever onAttach runs. The context wrapper is always made before inject is called;
 * inject's generatedComponent comes from the superclass.
 */
package app.pdp;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.pdp.ProductDetailsFragment;

public abstract class ProductDetailsBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public boolean injectedFlag = false;

    @Override
    public void inject() {
        // After the first attach the flag makes injection a no-op on repeated attaches.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            ((ProductDetailsComponent) generatedComponent()).injectProductDetails((ProductDetailsFragment) this);
        }
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = false;
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach instead of wrapping a missing context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // True when no wrapper exists yet or the existing one belongs to this same activity; a
        // different activity makes checkState throw IllegalStateException.
        boolean sameActivity = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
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
        // Inflated views get a context that carries this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
