package app.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import app.components.ComponentProvider;
import app.context.ContextUtils;
import app.util.check.ModelMappingKt;
import app.viewmodel.FragmentComponents;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.ChangePhoneDialogFragment;

/**
 * Builds a wrapped component context once and injects ChangePhoneDialogFragment from
 * generatedComponent exactly once.
 */
public abstract class ChangePhoneDialogBase extends m_2 implements ComponentProvider {
    public boolean injected;
    public ContextWrapper componentContext;
    /**
     * volatile makes the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public ChangePhoneDialogBase() {
        super();
    }

    public ChangePhoneDialogBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context D0() {
        // Returns null while super.D0() is null, unless a Hilt context was already detected.
        if (super.D0() == null && !injected) {
            return null;
        }
        initInjectedContext();
        return componentContext;
    }

    @Override
    public s0_2.b_2 E0() {
        return FragmentComponents.wrap(this, super.E0());
    }

    public final void initInjectedContext() {
        if (componentContext == null) {
            // Created only once; later calls keep the first wrapper even if super.D0() changes.
            componentContext = new ViewComponentManager$FragmentContextWrapper(super.D0(), this);
            injected = ContextUtils.isHiltContext(super.D0());
        }
    }

    public void injectDependencies() {
        if (!injectionDone) {
            // The flag is set before applying because both d1 and e1 call this; injection runs at
            // most once.
            injectionDone = true;
            ((ChangePhoneCallback) generatedComponent()).apply((ChangePhoneDialogFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        S = true;
        ContextWrapper contextWrapper = componentContext;
        // Passes only while componentContext is still null or f_2.b(componentContext) is this same
        // activity.
        ModelMappingKt.checkCondition(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjectedContext();
        injectDependencies();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        initInjectedContext();
        injectDependencies();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.m1(savedInstanceState);
        // The inflater is cloned around a fragment wrapper so inflated views get this fragment's
        // context.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check under the lock keeps concurrent callers from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.q();
    }
}
