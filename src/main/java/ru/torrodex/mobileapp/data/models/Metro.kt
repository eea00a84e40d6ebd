/*
 * Holds nullable name and color strings, each null when its JSON key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Metro(
    /**
     * string
     */
    @Json(name = "name")
    val name: String? = null,

    /**
     * string
     */
    @Json(name = "color")
    val color: String? = null
)
