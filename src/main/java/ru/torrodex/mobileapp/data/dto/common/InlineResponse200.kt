/*
 * Wraps an optional list of Config objects under the JSON key options.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.config.Config

data class InlineResponse200(
    @Json(name = "options")
    val options: List<Config>? = null
)
