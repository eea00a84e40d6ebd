/*
 * Holds an optional list of filter values read from the "values" key.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.models.DisplayFilterValue

data class DisplayFilterParamAllOf (
    @Json(name = "values")
    val values: List<DisplayFilterValue>? = null
)
