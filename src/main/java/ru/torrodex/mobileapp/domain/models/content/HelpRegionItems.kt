/*
 * Pairs a help page code with its display name for a region.
 */
package ru.torrodex.mobileapp.domain.models.content

data class HelpRegionItems(
    val pageCode: String,
    val pageName: String
)
