package app.geo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

import app.fragments.ClusterMapFragment;

import app.util.check.u_2;

/**
 * Attach-and-inject base for ShopsMapFragment on top of ClusterMapFragment. The component from q()
 * is cast to ActivityContextModule for injection.
 */
public abstract class HiltShopsMapFragment extends ClusterMapFragment {
   public ContextWrapper componentContext;
   public boolean isHiltContext;
   public boolean injected11 = false;

   private void ensureContextWrapper8() {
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
         ensureContextWrapper8();
         return componentContext;
      }
   }

   @Override
   public void inject() {
      // Guarded by injected11, so injection runs at most once across both attach callbacks.
      if (!injected11) {
         injected11 = true;
         ((ActivityContextModule) q()).inject((ShopsMapFragment) this);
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

      ensureContextWrapper8();
      inject();
   }

   @Override
   public void e1(Context context) {
      super.e1(context);
      ensureContextWrapper8();
      inject();
   }

   @Override
   public LayoutInflater m1(Bundle savedInstanceState) {
      LayoutInflater inflater = super.m1(savedInstanceState);
      return inflater.cloneInContext(
          new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

}
