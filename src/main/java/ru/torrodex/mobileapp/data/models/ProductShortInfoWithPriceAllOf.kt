package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * Holds only the price. A missing key and an explicit JSON null both leave it null.
 */
@JsonClass(generateAdapter = true)
data class ProductShortInfoWithPriceAllOf(

	@Json(name="price")
	val price: Price? = null
)
