/*
 * Holds a region name and an optional list of help page entries.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HelpRegion(
    val regionName: String?,
    val items: List<HelpRegionItems>? = null
)
