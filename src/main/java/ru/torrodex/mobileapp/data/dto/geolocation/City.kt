/*
 * Moshi-mapped city with optional name, id and postal code, plus a completeness flag and a fixed
 * default instance.
 */
package ru.torrodex.mobileapp.data.dto.geolocation

import com.squareup.moshi.Json

data class City(
    @Json(name = "name") val name: String? = null,
    @Json(name = "fiasId") val fiasId: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null
) {
    /**
     * Set once at construction; fiasId plays no part in it.
     */
    val isComplete: Boolean =
        !name.isNullOrEmpty() && !postalCode.isNullOrEmpty()

    override fun toString(): String {
        // Falls back from name to postal code, then to an empty string.
        return name ?: postalCode ?: ""
    }

    companion object {
        val default: City = City("Москва", "0c5b2444-70a0-4932-980c-b4dc0d3f02b5", "101000")
    }
}
