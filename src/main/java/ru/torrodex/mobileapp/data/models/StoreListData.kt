/*
 * Holds one store's summary for Moshi, with every field optional and null when its key is absent.
 * Its 14 keys match the first fourteen names read by StoreDetailDataJsonAdapter, from id through
 * logo, and use the same types.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi codegen build an adapter for this class. Because every
 * parameter has a default, a missing key falls back to null rather than failing.
 */
@JsonClass(generateAdapter = true)
data class StoreListData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "externalCode") val externalCode: String? = null,
    @Json(name = "code") val code: String? = null,
    @Json(name = "cityId") val cityId: String? = null,
    @Json(name = "cityName") val cityName: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "metro") val metro: List<Metro>? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "serviceCategory") val serviceCategory: List<StoreServiceCategory>? = null,
    @Json(name = "schedule") val schedule: String? = null,
    @Json(name = "coordinates") val coordinates: MapCoordinatesData? = null,
    @Json(name = "deliveryZone") val deliveryZone: List<List<Float>>? = null,
    @Json(name = "logo") val logo: String? = null
)
