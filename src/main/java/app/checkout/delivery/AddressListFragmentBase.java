/*
 * Hilt wiring for the delivery address list fragment: the first onAttach builds a ContextWrapper
 * tied to this fragment, then injects through DeliveryAddressListComponent. The component receives
 * this object cast to DeliveryAddressListFragment, so that must be the concrete subclass.
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater onto a wrapper so
 * inflated views see the same component.
 */
package app.checkout.delivery;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment;

public abstract class AddressListFragmentBase extends BaseFragment {

  public ContextWrapper contextWrapper;

  /**
   * Taken from FragmentGetContextFix when the wrapper is created; when false, getContext returns
   * null once the fragment has no base context.
   */
  public boolean hasBaseContext;

  /**
   * Set before calling the component, so a second onAttach skips injection.
   */
  public boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public AddressListFragmentBase() {
    super();
  }


  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;
      ((DeliveryAddressListComponent)
          generatedComponent()).inject((DeliveryAddressListFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Attaching again to a different activity throws IllegalStateException, since the existing
    // wrapper belongs to the first one.
    Preconditions.checkState((wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity),
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    return layoutInflater
        .cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }
}
