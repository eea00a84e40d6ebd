/*
 * Holds one rating value and its review count, mapped by Moshi, both null when missing.
 */
package ru.torrodex.mobileapp.data.dto.reviews

import com.squareup.moshi.Json

data class RatingFilterItem(
        @Json(name = "rating")
        val rating: Long? = null,
        @Json(name = "reviewCount")
        val reviewCount: Long? = null)
