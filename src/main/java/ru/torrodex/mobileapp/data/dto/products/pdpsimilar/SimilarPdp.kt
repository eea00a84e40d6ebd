/*
 * Top level of the similar-products response: a nullable list of product entries plus total, title
 * and giftRanges, each null when absent.
 */
package ru.torrodex.mobileapp.data.dto.products.pdpsimilar

import com.squareup.moshi.Json

data class SimilarPdp(

    @Json(name = "items")
    val items: List<PdpItems>? = null,

    @Json(name = "total")
    val total: Int? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "giftRanges")
    val giftRanges: String? = null
)
