/*
 * Holds optional pickup and courier delivery info, and either may be null.
 */
package ru.torrodex.mobileapp.domain.models.delivery

data class CheckoutDeliveryShortInfo(
    val pickupDelivery: DeliveryTypeInfo? = null,
    val courierDelivery: DeliveryTypeInfo? = null
)
