/*
 * Passes a shown delivery type to analytics.saveDeliveryType, the same call the selection path
 * makes.
 */
package app.checkout.deliverytypes

import ru.torrodex.mobileapp.domain.models.delivery.DeliveryTypeInfo
import ru.torrodex.mobileapp.presentation.ui.checkout.deliverytypes.DeliveryTypesFragment

suspend fun DeliveryTypesFragment.showDeliveryTypeAnalytics(deliveryTypeInfo: DeliveryTypeInfo) {
    analytics.saveDeliveryType(deliveryTypeInfo)
}
