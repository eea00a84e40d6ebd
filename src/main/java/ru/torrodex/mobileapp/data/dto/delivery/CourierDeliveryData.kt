/*
 * Holds one courier delivery option read from JSON through Moshi, bundling its customer, a list of
 * addresses, a delivery date window and a nested total.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.users.CustomerData

/**
 * Every property is nullable with a null default, so a partial payload still parses; each window
 * end comes as two raw strings, a plain one and a Value one.
 */
data class CourierDeliveryData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "disabled") val disabled: Boolean? = null,
    @Json(name = "selected") val selected: Boolean? = null,
    @Json(name = "customer") val customer: CustomerData? = null,
    @Json(name = "addresses") val addresses: List<CourierDeliveryAddress>? = null,
    @Json(name = "deliveryDateFrom") val deliveryDateFrom: String? = null,
    @Json(name = "deliveryDateValueFrom") val deliveryDateValueFrom: String? = null,
    @Json(name = "deliveryDateTo") val deliveryDateTo: String? = null,
    @Json(name = "deliveryDateValueTo") val deliveryDateValueTo: String? = null,
    @Json(name = "total") val total: CourierDeliveryTotal? = null
)
