/*
 * Holds a cart from JSON: an id, its items, notifications, a promocode and totals, all nullable
 * with null defaults.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartData(
		@Json(name = "id")
		val id: String? = null,

		@Json(name = "items")
		val items: List<CartItem>? = null,

		@Json(name = "notifications")
		val notifications: List<Notification>? = null,

		@Json(name = "promocode")
		val promocode: String? = null,

		@Json(name = "total")
		val total: CartTotal? = null
)
