/*
 * One checkout entry with id, sellerId and qt keys, each nullable and null by default; qt is read
 * as a Long.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class CheckoutCartItem(
    @Json(name = "id") val id: String? = null,
    @Json(name = "sellerId") val sellerId: String? = null,
    @Json(name = "qt") val qt: Long? = null,
)
