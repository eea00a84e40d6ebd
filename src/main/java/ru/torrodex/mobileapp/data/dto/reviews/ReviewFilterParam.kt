/*
 * Moshi model of optional review filters: rating, time, language and a photo-only flag, each null
 * when unset.
 */
package ru.torrodex.mobileapp.data.dto.reviews

import com.squareup.moshi.Json

data class ReviewFilterParam(
    @Json(name = "rating")
    val rating: Int? = null,
    @Json(name = "time")
    val time: String? = null,
    @Json(name = "language")
    val language: String? = null,
    @Json(name = "withPhotoOnly")
    val withPhotoOnly: Boolean? = null
)
