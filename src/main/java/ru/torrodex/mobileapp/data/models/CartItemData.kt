/*
 * Pairs a cart item id with a quantity, both optional and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartItemData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "quantity") val quantity: Int? = null
)
