/*
 * Hilt base for CitySelectFragment as a DialogFragment: on attach it wraps the host context once,
 * then injects the fragment through a component that is built lazily. getContext, onAttach and
 * onGetLayoutInflater all hand out the Hilt context wrapper instead of the raw context, so
 * inflated views and view models see the fragment's component. The component manager is created
 * under componentLock with double-checked locking, and the injected flag keeps repeated attach
 * callbacks from injecting twice.
 */
package app.geo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.DialogFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.torrodex.mobileapp.presentation.ui.shop.CitySelectFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltCitySelectFragment
    extends DialogFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper componentContext;
   public boolean isHiltContext;
   // Lazily initialized
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public Context getContext() {
      // While detached this returns null like the superclass, rather than wrapping a missing
      // context.
      if (super.getContext() == null && !isHiltContext) {
         return null;
      } else {
         ensureContextWrapper();
         return componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the default factory so ViewModels requested from this fragment go through Hilt's
      // fragment factory.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void ensureContextWrapper() {
      // The wrapper is built only once and later calls reuse it; onAttach relies on this to spot a
      // different activity.
      if (componentContext == null) {
         Context context = super.getContext();
         componentContext = FragmentComponentManager.createContextWrapper(context, this);
         isHiltContext = false;
      }
   }

   public void injectOnce() {
      if (!injected) {
         // The flag is set before injecting, so a second attach callback skips the cast and inject
         // entirely.
         injected = true;
         ((CitySelectFragmentInjector) generatedComponent()).inject((CitySelectFragment) this);
      }
   }

   public HiltCitySelectFragment() {
   }

   public HiltCitySelectFragment(int contentLayoutId) {
      super(contentLayoutId);
   }


   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      // Rejects a re-attach to another activity, because the stored wrapper still belongs to the
      // first one and would keep its component.
      Preconditions.checkState(wrapper == null
              || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");

      ensureContextWrapper();
      injectOnce();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // In androidx, Fragment's onAttach(Context) also calls onAttach(Activity) when the host is
      // an activity, so both overloads run; the null check and the flag make the second pass a
      // no-op.
      ensureContextWrapper();
      injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The inflater is cloned with a wrapper so layouts inflated by this fragment see the Hilt
      // context.
      return inflater.cloneInContext(
          FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final Object generatedComponent() {
      // Because componentManager is volatile, a thread that reads it as non-null also sees a fully
      // built manager; the second check inside the lock stops two threads from each creating one.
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
