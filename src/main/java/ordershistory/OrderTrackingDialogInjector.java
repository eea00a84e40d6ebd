/*
 * Injection entry point that fills an OrderTrackingDialogFragment's injected members.
 */
package ordershistory;

import ru.torrodex.mobileapp.presentation.ui.profile.ordersHistory.OrderTrackingDialogFragment;

public interface OrderTrackingDialogInjector {

    void injectOrderTracking(OrderTrackingDialogFragment orderTrackingDialogFragment);
}
