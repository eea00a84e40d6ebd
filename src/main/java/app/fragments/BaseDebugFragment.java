package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.base.DebugFragment;

import app.util.check.u_2;

/**
 * Same lifecycle as BaseInjectableFragment. Only the entry point and the cast target differ.
 */
public abstract class BaseDebugFragment extends Fragment implements ib.b_2 {

    public ContextWrapper contextWrapper;

    public boolean contextAttached;

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseDebugFragment() {
    }

    public BaseDebugFragment(int i) {
        super(i);
    }

    /**
     * The volatile field plus the second check under componentLock ensure only one component
     * manager is ever created.
     */
    @Override
    public final Object q() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return this.componentManager.q();
    }

    @Override
    public Context D0() {
        // Null until a base context exists or one was seen attached, so callers must handle a
        // detached fragment.
        if (super.D0() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public s0_2.b_2 E0() {
        return gb.a_2.a(this, super.E0());
    }

    public final void ensureContextWrapper() {
        // The first wrapper is kept for the fragment's lifetime, and contextAttached comes from
        // the same base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.D0(), this);
            this.contextAttached = eb.a_2.a(super.D0());
        }
    }

    public void inject() {
        // The flag is set first, so a repeated attach or a reentrant call never injects twice.
        if (!this.injected) {
            this.injected = true;
            ((DebugFragmentEntryPoint) q()).injectDebugFragment((DebugFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        this.S = true;
        ContextWrapper wrapper = this.contextWrapper;
        // Attaching again to a different activity fails here, because the cached wrapper would
        // still point at the old one.
        u_2.d(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle bundle) {
        LayoutInflater inflater = super.m1(bundle);
        // Cloning the inflater with this fragment's wrapper puts this fragment in the context of
        // inflated views.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
