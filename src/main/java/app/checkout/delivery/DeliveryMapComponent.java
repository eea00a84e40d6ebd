package app.checkout.delivery;

import ru.torrodex.mobileapp.presentation.ui.checkout.courierdelivery.DeliveryMapFragment;

/**
 * Component interface for injecting dependencies into the DeliveryMapFragment.
 */
public interface DeliveryMapComponent {

  /**
   * Injects the fragment with the required dependencies.
   *
   * @param fragment The DeliveryMapFragment to inject.
   */
  void inject(DeliveryMapFragment fragment);
}
