/*
 * Passes the selected delivery type to the fragment's analytics.saveDeliveryType, suspending until
 * that call returns.
 */
package app.checkout.deliverytypes

import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment

suspend fun DeliveryTypesFragment.selectDeliveryTypeAnalytics(deliveryTypeInfo: DeliveryTypeInfo) {
    analytics.saveDeliveryType(deliveryTypeInfo)
}
