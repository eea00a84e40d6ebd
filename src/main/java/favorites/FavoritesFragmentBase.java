package favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.favorites.FavoritesFragment;

import app.util.check.u_2;

/**
 * Wraps the host context in a Hilt fragment context wrapper and injects at most once when
 * attached.
 */
public abstract class FavoritesFragmentBase extends BaseFragment {
    public ContextWrapper contextWrapper;
    public boolean hasParentContext;
    public boolean injected = false;

    private void initContextWrapper() {
        // The wrapper is built only once; later calls keep the first one, so the host must not
        // change.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.D0(), this);
            this.hasParentContext = eb.a_2.a(super.D0());
        }
    }

    @Override
    public Context D0() {
        // With no host context and the flag unset, return null rather than build a wrapper over
        // null.
        if (super.D0() == null && !this.hasParentContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void inject() {
        // Both attach callbacks call this, so the flag stops a second injection.
        if (!this.injected) {
            this.injected = true;
            ((FavoritesFragmentInjector) q()).inject((FavoritesFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        super.d1(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A reattach must reach the same activity the existing wrapper was built for.
        u_2.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.m1(savedInstanceState);
        // Views inflated through this inflater get the fragment's wrapped context instead of the
        // bare host.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
