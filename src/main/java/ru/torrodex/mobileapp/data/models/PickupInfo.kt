/*
 * Describes a pickup location decoded from JSON, where every field except address is optional and
 * defaults to null. The Type enum maps the strings "shop", "pvz" and "post" to constants. The
 * three @Transient fields hold selection, distance and filter state that Moshi leaves out of JSON
 * and that live only in memory.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickupInfo(
    @Json(name = "address") val address: PvzAddress?,
    @Json(name = "id") val id: String? = null,
    @Json(name = "deliveryPrice") val deliveryPrice: String? = null,
    @Json(name = "deliveryDate") val deliveryDate: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "type") val type: Type? = null,
    @Json(name = "deliveryTypeCode") val deliveryTypeCode: String? = null,
    @Json(name = "locationInfo") val locationInfo: String? = null,
    @Json(name = "photos") val photos: List<String>? = null,
    @Json(name = "metro") val metro: List<Metro>? = null,
    @Json(name = "services") val services: List<Service>? = null,
    @Json(name = "payments") val payments: List<String>? = null,
    @Json(name = "storagePeriod") val storagePeriod: Int? = null,
    @Json(name = "schedule") val schedule: String? = null,
    @Json(name = "point") val point: PickupInfoPoint? = null,
    @Json(name = "logo") val logo: String? = null,
    // additional
    @Transient var isSelected: Boolean = false,
    @Transient var distance: Float = 0f,
    @Transient var filteredHide: Boolean = false,
) {
    enum class Type(val value: String) {
        @Json(name = "shop")
        shop("shop"),

        @Json(name = "pvz")
        pvz("pvz"),

        @Json(name = "post")
        post("post"),
    }
}
