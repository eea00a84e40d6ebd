package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * Every property defaults to null, so a key absent from the input stays null.
 */
@r_2(generateAdapter = true)
data class OfferItem(
    @p_2(name = "id") val id: String? = null,
    @p_2(name = "article") val article: String? = null,
    @p_2(name = "offerAttributes") val offerAttributes: List<ProductAttribute>? = null,
    @p_2(name = "available") val available: Boolean? = null
)
