package app.catalog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import ru.torrodex.mobileapp.presentation.ui.common.CitySelectDialogFragment;

import app.util.check.u_2;

/**
 * The component is built lazily on first use, and injection runs once, on whichever attach
 * callback comes first.
 */
public abstract class HiltFragmentBase extends androidx.fragment.app.m_2 implements ib.b_2 {

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper contextWrapper;

    public boolean injected = false;
    public boolean contextInjected;

    public HiltFragmentBase() {
        super();
    }

    public HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context D0() {
        // Returns null before attach unless a context was already injected, so callers must handle
        // a detached fragment.
        if(super.D0() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public s0_2.b_2 E0() {
        return gb.a_2.a(this, super.E0());
    }

    public final void initContextWrapper() {
        // Built once; later attaches reuse the first wrapper, which is why d1 rejects a different
        // activity.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.D0(), this);
            contextInjected = eb.a_2.a(super.D0());
        }
    }

    public void injectOnce() {
        if(!injected) {
            // The flag is set before injecting, so a re-entrant attach cannot inject twice.
            injected = true;
            // q() must return a CitySelectListener, and only a CitySelectDialogFragment subclass
            // survives this cast; other subclasses throw ClassCastException.
            CitySelectListener injector = (CitySelectListener) q();
            injector.onCitySelected((CitySelectDialogFragment) this);
        }
    }

    @Override
    public void d1(Activity activity) {
        S = true;
        // A second attach with another activity is refused, because the cached wrapper would still
        // point at the first one.
        u_2.d(
                contextWrapper == null
                        || dagger.hilt.android.internal.managers.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained."
        );
        initContextWrapper();
        injectOnce();
    }

    @Override
    public void e1(Context context) {
        super.e1(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater m1(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.m1(savedInstanceState);
        // Each call wraps a fresh clone; the cached contextWrapper is not reused here.
        return layoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object q() {
        // Double-checked locking. The field is volatile, so a second thread never sees a
        // half-built manager.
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
