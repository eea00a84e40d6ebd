/*
 * Pairs one delivery date string with the list of delivery methods for that date.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json

data class ShipmentDates (
    @Json(name = "date")
    val date : String?,
    @Json(name = "deliveryMethod")
    val deliveryMethod : List<DeliveryMethod>
)
