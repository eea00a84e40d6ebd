package app.profile.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import app.context.ContextUtils;
import app.fragments.BaseFragment;
import app.util.check.ModelMappingKt;

import ru.torrodex.mobileapp.presentation.ui.profile.settings.ProfileSettingsFragment;

/**
 * Wraps the context once and injects ProfileSettingsFragment once, through BaseFragment's inject
 * hook.
 */
public abstract class ProfileSettingsBase extends BaseFragment {
    public boolean injected;
    public ContextWrapper componentContext;
    public boolean injectionDone = false;

    private void initInjectedContext() {
        // Created only once; later calls reuse the first wrapper.
        if (componentContext == null) {
            componentContext = new ViewComponentManager$FragmentContextWrapper(super.D0(), this);
            injected = ContextUtils.isHiltContext(super.D0());
        }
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
    public void inject() {
        if (!injectionDone) {
            // The flag is set before applying because both d1 and e1 call this, so injection
            // happens once.
            injectionDone = true;
            ((ProfileSettingsCallback) generatedComponent()).apply((ProfileSettingsFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        super.d1(activity);
        ContextWrapper contextWrapper = componentContext;
        // Passes only while componentContext is still null or f_2.b(componentContext) is this same
        // activity.
        ModelMappingKt.checkCondition(contextWrapper == null || f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initInjectedContext();
        inject();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        initInjectedContext();
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.m1(savedInstanceState);
        // The inflater is cloned around a fragment wrapper so inflated views get this fragment's
        // context.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }
}
