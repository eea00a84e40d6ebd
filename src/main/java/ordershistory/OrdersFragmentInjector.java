/*
 * Injection entry point that fills an OrdersFragment's injected members.
 */
package ordershistory;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrdersFragment;

public interface OrdersFragmentInjector {

    void injectOrders(OrdersFragment ordersFragment);
}
