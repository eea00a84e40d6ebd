/*
 * Injection entry point that fills an OrderDetailsFragment's injected members.
 */
package ordershistory;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderDetailsFragment;

public interface OrderDetailsInjector {

    void injectOrderDetails(OrderDetailsFragment orderDetailsFragment);
}
