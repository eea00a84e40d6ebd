package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Информация по продукту в корзине пользователя.
 */
@JsonClass(generateAdapter = true)
data class CartProductData(

	@Json(name = "productId")
	val productId: Int? = null,

	@Json(name = "quantity")
	val quantity: Int? = null
)
