/*
 * Gives LoyaltyHistoryFragment Hilt context wrapping and one-time injection on attach. Both
 * onAttach overloads create the wrapper context and then call inject, which casts the generated
 * component to LoyaltyHistoryFragmentInjector and injects this fragment once. getContext and
 * onGetLayoutInflater return wrapped contexts, so later context use and inflated views see the
 * Hilt wrapper.
 */
package app.loyalty;

import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyHistoryFragment;

public abstract class ViewComponentFragment extends BaseFragment {
    public ContextWrapper contextWrapper21;

    public boolean contextDetected;

    public boolean injected32 = false;

    /**
     * Builds the wrapper only once, from the base context current at that moment.
     */
    private void initContextWrapper() {
        if (contextWrapper21 == null) {
            contextWrapper21 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextDetected = false;
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with no base context, this returns null instead of wrapping null.
        if (super.getContext() == null && !contextDetected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper21;
    }

    /**
     * Inject the Fragment when the Fragment is attached to the parent Activity.
     */
    @Override
    public void inject() {
        // androidx Fragment.onAttach(Context) also calls onAttach(Activity) when the host is an
        // activity, so inject can be reached twice per attach; the flag keeps injection to once.
        if (!injected32) {
            injected32 = true;
            ((LoyaltyHistoryFragmentInjector) generatedComponent()).injectFragment((LoyaltyHistoryFragment) this);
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
        // Throws IllegalStateException when a wrapper built for one activity meets a different
        // activity, since the wrapper is never rebuilt.
        Preconditions.checkState(
                contextWrapper21 == null || FragmentComponentManager.findActivity(contextWrapper21) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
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
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
