package app.geo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;

import app.fragments.BaseFragment;

import app.util.check.u_2;

/**
 * Attach-and-inject base for ShopFilterFragment on top of BaseFragment. The component from q() is
 * cast to ShopFilterFragmentInjector.
 */
public abstract class HiltShopFilterFragment extends BaseFragment {
   public ContextWrapper componentContext;
   public boolean isHiltContext;
   public boolean injected10 = false;

   private void ensureContextWrapper7() {
      if (componentContext == null) {
         Context context = super.D0();
         componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
         isHiltContext = eb.a_2.a(super.D0());
      }
   }

   @Override
   public Context D0() {
      // Returns null before attach unless isHiltContext was set when the wrapper was built.
      if (super.D0() == null && !isHiltContext) {
         return null;
      } else {
         ensureContextWrapper7();
         return componentContext;
      }
   }

   @Override
   public void inject() {
      // Guarded by injected10, so injection runs at most once across both attach callbacks.
      if (!injected10) {
         injected10 = true;
         ((ShopFilterFragmentInjector) q()).inject((ShopFilterFragment) this);
      }
   }

   @Override
   public void d1(Activity activity) {
      // The superclass attach runs before the retained-fragment check and the injection.
      super.d1(activity);
      ContextWrapper wrapper = componentContext;
      u_2.d(wrapper == null
              || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");

      ensureContextWrapper7();
      inject();
   }

   @Override
   public void e1(Context context) {
      super.e1(context);
      ensureContextWrapper7();
      inject();
   }

   @Override
   public LayoutInflater m1(Bundle savedInstanceState) {
      LayoutInflater inflater = super.m1(savedInstanceState);
      return inflater.cloneInContext(
          new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

}
