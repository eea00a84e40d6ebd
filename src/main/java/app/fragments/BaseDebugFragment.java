/*
 * Gives a Hilt-managed fragment its component, a wrapped context and one-time member injection.
 * Either onAttach overload builds and caches the context wrapper, then inject() takes the lazily
 * built component and passes this fragment, cast to DebugFragment, to DebugFragmentEntryPoint.
 * getContext, the layout inflater and the default ViewModel factory all go through the same Hilt
 * wrapper or factory, so views and ViewModels see the component's bindings. Attachment must come
 * first, because the wrapper is built around super.getContext().
 */
package app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ru.torrodex.mobileapp.presentation.ui.base.DebugFragment;


public abstract class BaseDebugFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Created once by ensureContextWrapper and then reused; onAttach(Activity) uses a non-null
     * value to detect a fragment being attached again.
     */
    public ContextWrapper contextWrapper;

    public boolean contextAttached;

    /**
     * Built at most once, using double-checked locking on componentLock; volatile, so a thread
     * that skips the lock still sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public BaseDebugFragment() {
    }

    public BaseDebugFragment(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attachment super.getContext() is null, and while contextAttached is false null is
        // returned rather than wrapping a null base context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAttached = false;
        }
    }

    public void inject() {
        if (!this.injected) {
            // Set before the injection call, so a later onAttach, or a retry after an injection
            // that threw, does nothing.
            this.injected = true;
            ((DebugFragmentEntryPoint) generatedComponent()).injectDebugFragment((DebugFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Reattaching to a different activity fails here with IllegalStateException, because the
        // cached wrapper would still resolve to the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a Hilt wrapper context, so inflated views resolve bindings
        // through this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
