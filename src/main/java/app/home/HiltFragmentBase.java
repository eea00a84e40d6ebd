/*
 * Gives HomeFragment Hilt injection and a Hilt-aware context. Both onAttach overloads create the
 * component context wrapper once and then inject. getContext and onGetLayoutInflater hand out that
 * wrapped context, so context lookups and inflated views go through the fragment's component.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.home.HomeFragment;

public abstract class HiltFragmentBase extends BaseFragment {
    public ContextWrapper componentContext;
    /**
     * Makes member injection run at most once per instance, even when both onAttach overloads run.
     */
    public boolean injected = false;
    public boolean isHiltContext;

    @Override
    public void inject() {
        if (!injected) {
            // The cast to HomeFragment means only that subclass can use this base; any other
            // subclass fails here with ClassCastException.
            injected = true;
            ((HomeFragment_GeneratedInjector) generatedComponent()).inject((HomeFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which happens when the same instance is attached to a second activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    /**
     * Only the first call creates the wrapper and reads the flag; later calls keep both.
     */
    private void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When super.getContext() is null, as before attach, this returns null unless the stored
        // flag is set. Otherwise it creates the wrapper if needed and returns it.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a Hilt wrapper context, so views inflated for this fragment
        // see its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }
}
