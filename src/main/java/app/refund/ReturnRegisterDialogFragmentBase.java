package app.refund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import eb.ContextUtils;

import gb.FragmentComponents;

import ib.ComponentProvider;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnRegisterDialogFragment;

import app.util.check.u_2;

/** @noinspection all*/
public abstract class ReturnRegisterDialogFragmentBase extends androidx.fragment.app.m_2 implements ComponentProvider {
    public ContextWrapper componentContext;

    public boolean contextInjected;

    /**
     * volatile lets the unlocked null check in generatedComponent see a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ReturnRegisterDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    public ReturnRegisterDialogFragmentBase() {
        super();
    }

    @Override
    public Context D0() {
        // Returns null before attach unless a Hilt context was already recorded. Otherwise it
        // always returns the shared wrapper.
        if (super.D0() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public s0_2.b_2 E0() {
        // Wraps the default view-model factory so that view models are created through the
        // fragment's component.
        return FragmentComponents.createFactory(
                this,
                super.E0());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager$FragmentContextWrapper(super.D0(), this);
            contextInjected = ContextUtils.isHiltContext(super.D0());
        }
    }

    public void injectIfNeeded() {
        // Runs at most once per instance, even though both attach paths call it.
        if (!injected) {
            injected = true;
            ((ReturnRegisterDialogInjector) generatedComponent()).inject((ReturnRegisterDialogFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        super.d1(activity);
        // Rejects attaching to a different activity once a wrapper exists, because the wrapper is
        // tied to the first one.
        u_2.d(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        ensureComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.m1(savedInstanceState);
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
