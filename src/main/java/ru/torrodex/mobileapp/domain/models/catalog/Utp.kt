/*
 * A display record with text, an image, a link and a filter map; every field defaults, and only
 * filterMap can be reassigned.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class Utp(
    val title: String = "",
    val description: String = "",
    val image: String = "",
    val linkTitle: String = "",
    val url: String = "",
    var filterMap: Map<String, String> = emptyMap(),
    val externalLink: Boolean = false
)
