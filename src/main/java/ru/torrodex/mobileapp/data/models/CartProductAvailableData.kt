package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Наличие продуктов в корзине
 */
@JsonClass(generateAdapter = true)
data class CartProductAvailableData(

	@Json(name = "productId")
	val productId: String? = null,

	@Json(name = "regionQuantity")
	val regionQuantity: Int? = null,

	@Json(name = "available")
	val available: Boolean? = null,

	@Json(name = "quantityExceeded")
	val quantityExceeded: Boolean? = null
)
