/*
 * Hilt base for ShopFilterFragment on top of BaseFragment: on attach it wraps the host context
 * once and injects the fragment once through ShopFilterFragmentInjector. getContext and
 * onGetLayoutInflater hand out the wrapper, and injected10 guards against a second injection.
 * Unlike HiltCitySelectFragment, it holds no component manager of its own and takes
 * generatedComponent from its superclass.
 */
package app.geo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopFilterFragment;

import app.fragments.BaseFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltShopFilterFragment extends BaseFragment {
   public ContextWrapper componentContext;
   public boolean isHiltContext;
   public boolean injected10 = false;

   private void ensureContextWrapper7() {
      if (componentContext == null) {
         Context context = super.getContext();
         componentContext = FragmentComponentManager.createContextWrapper(context, this);
         isHiltContext = false;
      }
   }

   @Override
   public Context getContext() {
      // Null while detached; otherwise the wrapper is built on first use.
      if (super.getContext() == null && !isHiltContext) {
         return null;
      } else {
         ensureContextWrapper7();
         return componentContext;
      }
   }

   @Override
   public void inject() {
      if (!injected10) {
         injected10 = true;
         ((ShopFilterFragmentInjector) generatedComponent()).inject((ShopFilterFragment) this);
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      // Fails if the fragment is re-attached to an activity other than the one the existing
      // wrapper was made for.
      Preconditions.checkState(wrapper == null
              || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");

      ensureContextWrapper7();
      inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ensureContextWrapper7();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning with a wrapper makes views inflated by this fragment see the Hilt context.
      return inflater.cloneInContext(
          FragmentComponentManager.createContextWrapper(inflater, this));
   }

}
