/*
 * Moshi-mapped region with an id, name, region id strings and warehouse numbers, plus a
 * completeness check and a fixed default.
 */
package ru.torrodex.mobileapp.data.dto.geolocation

import com.squareup.moshi.Json

data class Region(
    @Json(name = "id") val id: Long? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "fiasRegions") val fiasRegions: List<String>? = null,
    @Json(name = "warehouses") val warehouses: List<Int>? = null
) {
    /**
     * Set once at construction; a null id or any null or empty field makes it false, so a region
     * with an empty warehouses list is incomplete.
     */
    val isComplete: Boolean =
        id != null && !name.isNullOrEmpty() && !fiasRegions.isNullOrEmpty() && !warehouses.isNullOrEmpty()

    companion object {
        val default: Region = Region(
            4,
            "Москва",
            listOf("0c5b2444-70a0-4932-980c-b4dc0d3f02b5"),
            listOf(5)
        )
    }
}
