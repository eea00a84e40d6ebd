package app.geo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.s0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.shop.CitySelectFragment;

import app.util.check.u_2;

/**
 * Base for CitySelectFragment. It wraps the host context for Hilt and injects the fragment once,
 * on the first attach callback.
 */
public abstract class HiltCitySelectFragment
    extends androidx.fragment.app.m_2 implements ib.b_2 {
   public ContextWrapper componentContext;
   public boolean isHiltContext;
   // Lazily initialized
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   @Override
   public Context D0() {
      // Before attach, when no Hilt context has been recorded, this reports no context rather than
      // building a wrapper around null.
      if (super.D0() == null && !isHiltContext) {
         return null;
      } else {
         ensureContextWrapper();
         return componentContext;
      }
   }

   @Override
   public s0_2.b_2 E0() {
      return gb.a_2.a(this, super.E0());
   }

   /**
    * The wrapper is built once, so later calls keep the context captured at the first attach.
    */
   public final void ensureContextWrapper() {
      if (componentContext == null) {
         Context context = super.D0();
         componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
         isHiltContext = eb.a_2.a(super.D0());
      }
   }

   /**
    * The flag is set before injecting, so whichever attach callback runs second does not inject
    * again.
    */
   public void injectOnce() {
      if (!injected) {
         injected = true;
         ((CitySelectFragmentInjector) q()).inject((CitySelectFragment) this);
      }
   }

   public HiltCitySelectFragment() {
   }

   public HiltCitySelectFragment(int contentLayoutId) {
      super(contentLayoutId);
   }


   @Override
   public void d1(Activity activity) {
      this.S = true;
      ContextWrapper wrapper = componentContext;
      // A retained fragment reattached to another activity would keep a wrapper bound to the old
      // one. This check rejects that case.
      u_2.d(wrapper == null
              || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");

      ensureContextWrapper();
      injectOnce();
   }

   @Override
   public void e1(Context context) {
      super.e1(context);
      ensureContextWrapper();
      injectOnce();
   }

   @Override
   public LayoutInflater m1(Bundle savedInstanceState) {
      LayoutInflater inflater = super.m1(savedInstanceState);
      // The clone uses a fragment-bound wrapper, so views inflated from it resolve through this
      // fragment.
      return inflater.cloneInContext(
          new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   @Override
   public final Object q() {
      // Double-checked locking on a volatile field ensures only one FragmentComponentManager is
      // created, even if q() is called from several threads.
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
