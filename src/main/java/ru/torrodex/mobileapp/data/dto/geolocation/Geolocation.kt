/*
 * Moshi-mapped location whose user-confirmation flag is kept out of JSON by @Transient and out of
 * equality and hashing. A confirmed and an unconfirmed copy of the same place therefore compare
 * equal and hash alike.
 */
package ru.torrodex.mobileapp.data.dto.geolocation

import com.squareup.moshi.Json
import kotlin.jvm.Transient

data class Geolocation(
    @Json(name = "name") val name: String? = null,
    @Json(name = "fiasId") val fiasId: String? = null,
    @Json(name = "regionId") val regionId: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Transient val isUserConfirmed: Boolean = false
) {
    // isUserConfirmed is not part of equality
    override fun equals(other: Any?): Boolean {
        if (other !is Geolocation) return false
        return regionId == other.regionId && fiasId == other.fiasId &&
            name == other.name && postalCode == other.postalCode
    }

    /**
     * Mixes the same four fields as equals with the multiplier 31, a null counting as 0, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (fiasId?.hashCode() ?: 0)
        result = 31 * result + (regionId?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * The default is unconfirmed, since isUserConfirmed keeps its false default.
         */
        val default: Geolocation = Geolocation(
            "Москва",
            "0c5b2444-70a0-4932-980c-b4dc0d3f02b5",
            "moscow",
            "101000"
        )
    }
}
