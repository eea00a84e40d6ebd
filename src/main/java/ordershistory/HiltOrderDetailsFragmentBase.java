package ordershistory;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.fragments.BaseFragment;
import app.util.check.ModelMappingKt;
import hiltcontext.ContextUtils;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;

/**
 * Base for OrderDetailsFragment. It builds one component context wrapper and injects on the first
 * attach; later attaches neither rebuild nor reinject.
 */
public abstract class HiltOrderDetailsFragmentBase extends BaseFragment {
    public ContextWrapper componentContextWrapper;

    public boolean contextReady;

    public boolean injected = false;

    /**
     * Runs its body only once, so contextReady keeps the value seen at that first call.
     */
    private void initComponentContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            contextReady = ContextUtils.isHiltContext(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null only until a wrapper has been built over a Hilt context. Once contextReady is true,
        // the wrapper is returned even when the base context is null.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initComponentContext();
        return componentContextWrapper;
    }

    @Override
    public void inject() {
        // The flag is set before injecting, so every later attach skips injection.
        if (!injected) {
            injected = true;
            OrderDetailsInjector injector = ((OrderDetailsInjector) generatedComponent());
            OrderDetailsFragment injectContext = ((OrderDetailsFragment) this);
            injector.injectOrderDetails(injectContext);
        }
    }

    @Override
    public void d1(Activity activity) {
        super.d1(activity);

        ContextWrapper potentialParentContext = componentContextWrapper;
        // Once a wrapper exists, a new attach passes only if f_2.b of that wrapper is this same
        // activity.
        ModelMappingKt.checkCondition(
                potentialParentContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(potentialParentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentContext();
        inject();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        initComponentContext();
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.m1(savedInstanceState);
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }
}
