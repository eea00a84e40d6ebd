/*
 * Carries cart-level limits from JSON: a price-exceeded flag plus maximum price and quantity
 * values, each nullable.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartAvailabilityMeta(
		@Json(name = "priceExceeded")
		val priceExceeded: Boolean? = null,

		@Json(name = "maxAvailablePrice")
		val maxAvailablePrice: Int? = null,

		@Json(name = "maxAvailableQuantity")
		val maxAvailableQuantity: Int? = null
)
