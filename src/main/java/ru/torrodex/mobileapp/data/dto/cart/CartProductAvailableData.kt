/*
 * Product availability record; every field is nullable and defaults to null when not supplied.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class CartProductAvailableData(
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "regionQuantity") val regionQuantity: Int? = null,
    @Json(name = "available") val available: Boolean? = null
)
