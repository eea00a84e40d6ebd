/*
 * Holds warehouse details read from JSON by their listed key names. Every property is nullable and
 * defaults to null, so any missing key stays null.
 */
package ru.torrodex.mobileapp.data.dto.warehouse

import com.squareup.moshi.Json

data class WarehouseDetailData(
    @Json(name = "name") val name: String? = null,
    @Json(name = "merhantId") val merhantId: String? = null,
    @Json(name = "active") val active: Boolean? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "schedule") val schedule: String? = null,
    @Json(name = "collectOrderTime") val collectOrderTime: String? = null
)
