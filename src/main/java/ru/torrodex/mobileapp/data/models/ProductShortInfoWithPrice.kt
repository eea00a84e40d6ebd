/*
 * Short product record whose six nullable properties all default to null, so Moshi can build it
 * from JSON that omits any of them.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductShortInfoWithPrice(

	@Json(name="id")
	val id: String? = null,

	@Json(name="code")
	val code: String? = null,

	@Json(name="name")
	val name: String? = null,

	@Json(name="url")
	val url: String? = null,

	@Json(name="media")
	val media: MediaFormat? = null,

	@Json(name="price")
	val price: Price? = null
)
