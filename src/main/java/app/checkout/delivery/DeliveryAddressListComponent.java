package app.checkout.delivery;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryAddressListFragment;

/**
 * Interface for the AddressListFragmentBase components to satisfy the dependencies.
 */
public interface DeliveryAddressListComponent {

  /**
   * Injects the fragment with the required dependencies.
   *
   * @param fragment The fragment where the dependencies will be injected.
   */
  void inject(DeliveryAddressListFragment fragment);
}
