/*
 * Base class of PaymentDeclineFragment that builds a context wrapper bound to this fragment and
 * injects the fragment once through a PaymentDeclineFragmentComponent. Attaching by Context or by
 * Activity creates the wrapper if needed and then injects, while getContext() and
 * onGetLayoutInflater() expose the wrapper in place of the host context.
 */
package app.checkout.payments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.fragments.BaseFragment;

import ru.torrodex.mobileapp.presentation.ui.checkout.payments.PaymentDeclineFragment;

public abstract class Hilt_PaymentDeclineFragment extends BaseFragment {
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectOnce();
    inject();
  }

  private void injectOnce() {
    // The wrapper stays null only until the first call; contextInjected is read at that same
    // moment and never reset.
    if (componentContextWrapper == null) {
      Context context = super.getContext();
      componentContextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // Allows a repeat attach only to the activity the existing wrapper already belongs to, and
    // otherwise throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectOnce();
    inject();
  }

  @Override
  public Context getContext() {
    // When the getContext fix is disabled, contextInjected is true and the wrapper keeps being
    // returned even while the base context is null.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectOnce();
    return componentContextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that layouts inflated for this fragment see the wrapper as their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Injects this fragment through the generated component, only once.
   */
  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((PaymentDeclineFragmentComponent) generatedComponent()).inject((PaymentDeclineFragment) this);
    }
  }

  public ContextWrapper componentContextWrapper;

  public boolean contextInjected;
}
