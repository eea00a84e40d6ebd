/*
 * Wraps a single nullable price, defaulting to null, under the JSON key price.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductShortInfoWithPriceAllOf(

	@Json(name="price")
	val price: Price? = null
)
