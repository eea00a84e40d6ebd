/*
 * Holds nullable integer min, max and current values for an advantage's level, each null when
 * missing from JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvantageLevel(
        @Json(name = "min")
        val min: Int? = null,
        @Json(name = "max")
        val max: Int? = null,
        @Json(name = "current")
        val current: Int? = null
)
