/*
 * Holds a named help region with an optional, nullable list of page entries.
 */
package ru.torrodex.mobileapp.domain.models.content

data class HelpRegion(
    val regionName: String,
    val items: List<HelpRegionItems>? = null
)
