/*
 * Pairs an optional date with the non-null list of delivery methods offered for it.
 */
package ru.torrodex.mobileapp.domain.models.delivery

data class ShipmentDates(
    val date : String?,
    val deliveryMethod : List<DeliveryMethod>
)
