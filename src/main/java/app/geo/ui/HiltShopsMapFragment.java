/*
 * Hilt base for ShopsMapFragment on top of ClusterMapFragment, with the same attach sequence as
 * the other Hilt bases here: wrap the host context once, then inject once, guarded by injected11.
 * getContext and onGetLayoutInflater return the wrapper instead of the raw context. It takes
 * generatedComponent from its superclass.
 */
package app.geo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.torrodex.mobileapp.presentation.ui.shop.ShopsMapFragment;

import app.fragments.ClusterMapFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltShopsMapFragment extends ClusterMapFragment {
   public ContextWrapper componentContext;
   public boolean isHiltContext;
   public boolean injected11 = false;

   private void ensureContextWrapper8() {
      if (componentContext == null) {
         Context context = super.getContext();
         componentContext = FragmentComponentManager.createContextWrapper(context, this);
         isHiltContext = false;
      }
   }

   @Override
   public Context getContext() {
      // Returns null while detached rather than building a wrapper around no context.
      if (super.getContext() == null && !isHiltContext) {
         return null;
      } else {
         ensureContextWrapper8();
         return componentContext;
      }
   }

   @Override
   public void inject() {
      // Both onAttach overloads can reach here in one attach, and the flag keeps the inject call
      // to a single run.
      if (!injected11) {
         injected11 = true;
         ((ActivityContextModule) generatedComponent()).inject((ShopsMapFragment) this);
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = componentContext;
      // Guards against reuse across activities: an existing wrapper must point to the activity now
      // attaching.
      Preconditions.checkState(wrapper == null
              || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
              + " should not be retained.");

      ensureContextWrapper8();
      inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ensureContextWrapper8();
      inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The wrapped inflater gives this fragment's layouts the Hilt context.
      return inflater.cloneInContext(
          FragmentComponentManager.createContextWrapper(inflater, this));
   }

}
