/*
 * Sets up dependency injection for the address-add fragment through Hilt's component managers. On
 * either onAttach overload it lazily builds one ContextWrapper tied to this fragment, then injects
 * once through the generated injector. The injector receives this object cast to
 * DeliveryAddressAddFragment, so only that subclass can be attached. getContext and
 * onGetLayoutInflater both hand out wrapped contexts, so later lookups and inflated views resolve
 * against the fragment's component.
 */
package app.checkout.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.fragments.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressAddFragment;

public abstract class AddressAddFragmentBase extends BaseFragment {

  public ContextWrapper contextWrapper;

  /**
   * Read from Hilt's FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
   * after the fragment has lost its base context.
   */
  public boolean hasBaseContext;

  /**
   * Guards inject, so both onAttach overloads can call it while injection still happens once.
   */
  public boolean injected = false;

  private void initializeContext() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public AddressAddFragmentBase() {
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
      ((AddressAddFragment_GeneratedInjector) generatedComponent())
          .onAddressFragmentAttached((DeliveryAddressAddFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment reattached to another activity would keep a wrapper built for the old
    // one, so that case fails here.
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
