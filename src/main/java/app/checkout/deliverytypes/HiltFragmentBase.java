/*
 * Base for DeliveryTypesFragment that ties it to Hilt. On attach it builds a context wrapper
 * through FragmentComponentManager and injects the fragment once. getContext and the layout
 * inflater both use that wrapper, and injectionDone keeps repeated attaches from injecting twice.
 */
package app.checkout.deliverytypes;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment;

public abstract class HiltFragmentBase extends BaseFragment {
   public ContextWrapper contextWrapper;
   public boolean hasContext;
   public boolean injectionDone = false;

   /**
    * Creates the wrapper only on the first call so later attaches reuse it, and reads the fix flag
    * from the same base context.
    */
   private void ensureContextWhileBinding() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public Context getContext() {
      // With no base context and hasContext false the fragment reports no context; otherwise the
      // wrapper is returned, created on demand.
      if (super.getContext() == null && !this.hasContext) {
         return null;
      }
      this.ensureContextWhileBinding();
      return this.contextWrapper;
   }

   @Override
   public void inject() {
      // The flag is set before injecting, and the casts require the component to be a
      // FragmentInjector and this object to be a DeliveryTypesFragment.
      if (!this.injectionDone) {
        this.injectionDone = true;
        ((FragmentInjector) this.generatedComponent()).inject((DeliveryTypesFragment) this);
     }

   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      // A wrapper from an earlier attach must belong to the same activity, while a first attach,
      // with no wrapper yet, always passes.
      if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWhileBinding();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWhileBinding();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get a context wrapped for this fragment rather than the plain one from the
      // base inflater.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
