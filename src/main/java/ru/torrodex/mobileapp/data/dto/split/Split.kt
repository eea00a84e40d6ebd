/*
 * Groups the decoded shipments with an overall OrderTotal, a closest-date string and a delivery
 * zone id; every field may be null.
 */
package ru.torrodex.mobileapp.data.dto.split

import ru.torrodex.mobileapp.data.dto.payments.OrderTotal
import com.squareup.moshi.Json

data class Split(
    @Json(name = "shipments")
    val shipments : List<Shipment>?,
    @Json(name = "total")
    val total : OrderTotal?,
    @Json(name = "closestDate")
    val closestDate : String?,
    @Json(name = "deliveryZoneId")
    val deliveryZoneId: String?
) {
}
