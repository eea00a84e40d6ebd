/*
 * Holds nullable integer min, max and current values read from JSON keys.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

data class Level(
    @Json(name = "min") val min: Int? = null,
    @Json(name = "max") val max: Int? = null,
    @Json(name = "current") val current: Int? = null
)
