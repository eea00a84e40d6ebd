/*
 * Carries one catalog card's text, image, link target, layout side and filters.
 */
package ru.torrodex.mobileapp.domain.models.catalog

data class HorizontalCard(
    val id: Int,
    val title: String,
    val subtitle: String,
    val description: String,
    val image: String,
    val url: String,
    val internalLink: Boolean,
    val leftOriented: Boolean,
    var filterMap: Map<String, String> = mapOf()
) {
    var isSale: Boolean = false

    init {
        // Any url containing "/sale", such as "/catalog/sale/", marks the card as a sale.
        isSale = url.contains("/sale")
    }
}
