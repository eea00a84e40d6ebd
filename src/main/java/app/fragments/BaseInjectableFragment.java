package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.check.u_2;

public abstract class BaseInjectableFragment extends Fragment implements ib.b_2 {

    public ContextWrapper contextWrapper;

    public boolean contextAttached;

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseInjectableFragment() {
    }

    public BaseInjectableFragment(int i) {
        super(i);
    }

    /**
     * Double-checked locking: componentManager is volatile, so the unlocked first read sees a
     * fully built instance, and only one is ever created.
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
        // Returns null before any context exists, so callers must handle a detached fragment.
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
        // Built only once. Later calls keep the first wrapper, and contextAttached is taken from
        // that same base context.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.D0(), this);
            this.contextAttached = eb.a_2.a(super.D0());
        }
    }

    public void inject() {
        // The flag is set before the injection call, so a reentrant call cannot inject twice.
        if (!this.injected) {
            this.injected = true;
            ((FragmentEntryPoint) q()).injectFragment((BaseFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        this.S = true;
        ContextWrapper wrapper = this.contextWrapper;
        // Rejects reattaching to a different activity, since the existing wrapper still holds the
        // first one.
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
        // Views inflated from the returned inflater carry this fragment in their context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
