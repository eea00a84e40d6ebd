package app.loyalty;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.m_2;
import androidx.lifecycle.ViewModelProvider;

import app.components.ComponentProvider;
import app.contexts.ContextUtils;
import app.factories.FragmentComponents;
import app.util.check.ModelMappingKt;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.profile.loyalty.LoyaltyPromoFragment;

/**
 * Base class that wires a Hilt component into the fragment; inject() only works when the instance
 * is a LoyaltyPromoFragment.
 */
public abstract class ComponentFragment extends m_2 implements ComponentProvider {
    public ContextWrapper contextWrapper;

    public boolean contextDetected;

    // Created lazily under componentLock.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    // Set once the fragment has been injected.
    public boolean injected = false;

    public ComponentFragment() {}

    /**
     * Creates a Fragment with the given layout ID.
     *
     * @param contentLayoutId The layout ID to be passed to the base Fragment.
     */
    public ComponentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context D0() {
        // Returns null while there is no base context, unless an earlier wrapper was built over a
        // Hilt context.
        if (super.D0() == null && !contextDetected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory E0() {
        // The default view-model factory is wrapped with this fragment's component.
        return FragmentComponents.wrapViewModelFactory(this, super.E0());
    }

    /**
     * Built once; later calls keep the first wrapper.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.D0(), this);
            contextDetected = ContextUtils.isHiltContext(super.D0());
        }
    }

    /**
     * Inject the Fragment when the Fragment is attached to the parent Activity.
     */
    public void inject() {
        // Runs only once, even though both attach callbacks call it.
        if (!injected) {
            injected = true;
            ((LoyaltyPromoFragmentInjector) generatedComponent()).injectFragment((LoyaltyPromoFragment) this);
        }
    }

    /**
     * Called when the Fragment is attached to its parent Activity.
     *
     * @param activity The parent Activity.
     */
    @Override
    public void d1(Activity activity) {
        S = true;
        // Attaching to a different activity fails the check, because the wrapper stays bound to
        // the first one.
        ModelMappingKt.checkCondition(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * Called when the Fragment is attached to its parent Activity.
     *
     * @param context The parent Context.
     */
    @Override
    public void e1(Context context) {
        super.e1(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.m1(savedInstanceState);
        return inflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps creation to a single instance.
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
