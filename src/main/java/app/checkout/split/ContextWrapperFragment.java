/*
 * Base for a Hilt-injected fragment that hands out a component-aware wrapper around the host
 * context and injects dependencies on attach. Both onAttach overloads build the wrapper lazily
 * through setupContextWrapper and then call inject, which runs once and casts the fragment to
 * SplitOrderFragment. getContext and onGetLayoutInflater return wrapped contexts, so lookups and
 * inflated views resolve through the fragment's component.
 */
package app.checkout.split;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import app.fragments.BaseFragment;
import dagger.hilt.internal.Preconditions;
import ru.torrodex.mobileapp.presentation.ui.checkout.split.SplitOrderFragment;

public abstract class ContextWrapperFragment extends BaseFragment {

    /**
     * Created once on first need and then kept; onAttach(Activity) checks it against the activity
     * being attached.
     */
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    private void setupContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a missing base context yields null
        // instead of a wrapper built on null.
        if (super.getContext() == null && !hasParentContext) {
            return null;
        }
        setupContextWrapper();
        return contextWrapper;
    }

    @Override
    public void inject() {
        // The flag keeps a repeated attach, or both onAttach overloads running for one attach,
        // from injecting twice.
        if (!injected) {
            injected = true;
            ((SplitOrderFragmentInjector) generatedComponent()).injectSplitOrderFragment((SplitOrderFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment re-attached to a different activity fails this state check, because the
        // existing wrapper still resolves to the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        setupContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setupContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
