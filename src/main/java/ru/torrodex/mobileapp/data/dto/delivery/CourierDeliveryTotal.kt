/*
 * Holds the summary of a courier delivery: an availability flag, the date as two strings, and the
 * price as a whole-number Long, all nullable.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json

data class CourierDeliveryTotal(
    @Json(name = "disabled") val disabled: Boolean? = null,
    @Json(name = "deliveryDate") val deliveryDate: String? = null,
    @Json(name = "deliveryDateValue") val deliveryDateValue: String? = null,
    @Json(name = "deliveryPrice") val deliveryPrice: Long? = null,
)
