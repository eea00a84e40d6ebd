package app.refund;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.fragments.BaseFragment;

import eb.ContextUtils;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.returnOrder.ReturnGoodsFragment;

import app.util.check.u_2;

/** @noinspection all*/
public abstract class ReturnGoodsFragmentBase extends BaseFragment  {

    public ContextWrapper componentContext;

    public boolean contextInjected;

    public boolean injected2 = false;

    public ReturnGoodsFragmentBase() {
        super();
    }

    /**
     * Builds the wrapper only once. contextInjected records whether the base context was a Hilt
     * context when the wrapper was made.
     */
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = new ViewComponentManager$FragmentContextWrapper(super.D0(), this);
            contextInjected = ContextUtils.isHiltContext(super.D0());
        }
    }

    @Override
    public Context D0() {
        // Before attach, and before any Hilt context has been seen, this returns null instead of
        // creating a wrapper around a null base.
        if (super.D0() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        // d1 and e1 can both run during an attach. The flag keeps injection to a single call.
        if (!injected2) {
            injected2 = true;
            ((ReturnGoodsInjector) generatedComponent()).inject((ReturnGoodsFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        super.d1(activity);
        // A reattach must target the same activity. A retained fragment that moves to a new
        // activity fails this check.
        u_2.d(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.m1(savedInstanceState);
        // Views inflated from this inflater get the fragment-scoped wrapper as their context.
        return layoutInflater.cloneInContext(
                        new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }
}
