/*
 * Hilt base for the delivery map fragment. It wraps the fragment's context in a component context
 * wrapper and injects the DeliveryMapFragment through DeliveryMapComponent once, on first attach.
 * Both onAttach overloads build the wrapper before injecting. getContext and the layout inflater
 * hand out wrapped contexts so views see the fragment's component.
 */
package app.checkout.delivery;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.MapFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment;

public abstract class DeliveryMapFragmentBase extends MapFragment {

    /**
     * Created lazily by ensureComponentContext and reused for the life of this fragment instance.
     */
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper even after the fragment's own context has
     * become null.
     */
    public boolean isContextReady;

    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and the flag is false; in every other
        // case it builds the wrapper if needed and returns it.
        if (super.getContext() == null && !isContextReady) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.contextWrapper;
        }
    }

    @Override
    public void inject() {
        // The flag makes injection happen once, even though both onAttach overloads call inject
        // and attach may repeat.
        if (!this.injected) {
            this.injected = true;
            DeliveryMapComponent component = (DeliveryMapComponent) this.generatedComponent();
            component.inject((DeliveryMapFragment) this);
        }
    }

    private void ensureComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the base context at the moment the wrapper is made and is not
            // refreshed afterwards.
            this.isContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A repeat attach passes only if the existing wrapper's activity is the one now given; a
        // different activity fails this check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned around a new wrapper, so views inflated through it get the
        // fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
