/*
 * Holds a cart availability response, made of per-product entries and an optional meta block, both
 * nullable.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartAvailability(
		@Json(name = "items")
		val items: List<CartProductAvailableData>? = null,

		@Json(name = "meta")
		val meta: CartAvailabilityMeta? = null
)
