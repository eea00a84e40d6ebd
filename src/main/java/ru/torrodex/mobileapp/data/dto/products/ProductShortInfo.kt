/*
 * Describes a product briefly with a nullable id, code, name, url and media, each mapped from the
 * same-named JSON key and defaulting to null.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.torrodex.mobileapp.data.dto.media.MediaFormat

@JsonClass(generateAdapter = true)
data class ProductShortInfo(
	@Json(name = "id")
	val id: String? = null,

	@Json(name = "code")
	val code: String? = null,

	@Json(name = "name")
	val name: String? = null,

	@Json(name = "url")
	val url: String? = null,

	@Json(name = "media")
	val media: MediaFormat? = null
)
