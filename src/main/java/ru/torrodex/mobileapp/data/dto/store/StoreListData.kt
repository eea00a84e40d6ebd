/*
 * Moshi-mapped record for one location read from JSON: its kind, contact details, schedule text,
 * services and map coordinates. Every field is nullable with a null default, so absent keys stay
 * null.
 */
package ru.torrodex.mobileapp.data.dto.store

import com.squareup.moshi.Json

data class StoreListData
(
    @Json(name = "type") val type: Type? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "nearestSubwayStation") val nearestSubwayStation: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "services") val services: List<StoreServiceData>? = null,
    @Json(name = "schedule") val schedule: String? = null,
    @Json(name = "coordinates") val coordinates: MapCoordinatesData? = null
) {
    // The constants are lower-case, so their @Json names, not the constant names, match each JSON
    // string; value repeats that same string.
    enum class Type(val value: String) {
        @Json(name = "Store")
        store("Store"),

        @Json(name = "SelfPickPoint")
        selfPickPoint("SelfPickPoint"),

        @Json(name = "RussianPostOffice")
        russianPostOffice("RussianPostOffice");
    }
}
