/*
 * Carries a nullable integer cartItemId, string productId and integer quantity, each defaulting to
 * null and mapped to JSON keys of the same names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MiniCartProductData(
    /**
     * int
     * Product cartItemId.
     */
    @Json(name = "cartItemId")
    val cartItemId: Int? = null,

    /**
     * string
     * Product productId.
     */
    @Json(name = "productId")
    val productId: String? = null,

    /**
     * int
     * Product quantity.
     */
    @Json(name = "quantity")
    val quantity: Int? = null
)
