/*
 * Combines a nullable list of mini-cart entries under items with a nullable SmallCartTotal under
 * total.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class SmallCartData(
    @Json(name = "items") val items: List<MiniCartProductData>? = null,
    @Json(name = "total") val total: SmallCartTotal? = null,
)
