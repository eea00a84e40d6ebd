package ordershistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.util.check.ModelMappingKt;
import components.ComponentProvider;
import factories.FragmentComponents;
import hiltcontext.ContextUtils;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingDialogFragment;

/**
 * Base for OrderTrackingDialogFragment. Unlike the other two bases, it owns its component manager
 * and exposes it through generatedComponent().
 */
public abstract class HiltOrderTrackingDialogFragmentBase extends androidx.fragment.app.m_2 implements ComponentProvider {
    public ContextWrapper componentContextWrapper;

    public boolean hiltContextValid;

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public HiltOrderTrackingDialogFragmentBase() {
        super();
    }

    public HiltOrderTrackingDialogFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Null only until a wrapper has been built over a Hilt context. After that the wrapper is
        // returned even when the base context is null.
        if (super.getContext() == null && !hiltContextValid) {
            return null;
        }

        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public s0_2.b_2 E0() {
        return FragmentComponents.getFragmentFactory(this, super.E0());
    }

    /**
     * Runs its body once; later calls keep the first wrapper and its validity flag.
     */
    public final void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            hiltContextValid = ContextUtils.isHiltContext(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // generatedComponent() must return an object that implements
            // OrderTrackingDialogInjector, or this cast throws.
            OrderTrackingDialogInjector injector = ((OrderTrackingDialogInjector) generatedComponent());
            OrderTrackingDialogFragment injectContext = ((OrderTrackingDialogFragment) this);
            injector.injectOrderTracking(injectContext);
        }
    }

    @Override
    public void d1(Activity activity) {
        // sets the fragment's called flag in place of the superclass call
        S = true;

        ContextWrapper potentialParentContext = componentContextWrapper;
        // Once a wrapper exists, a repeated attach passes only if f_2.b of that wrapper is the
        // incoming activity.
        ModelMappingKt.checkCondition(
                potentialParentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(potentialParentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.m1(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The field is volatile, so a thread that skips the lock still
        // sees a fully built manager, and at most one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.q();
    }
}
