/*
 * Carries gift card identifiers and balance as nullable strings, so the balance arrives unparsed
 * and any field may be null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardData(

	@Json(name="id")
	val id: String? = null,

	@Json(name="code")
	val code: String? = null,

	@Json(name="number")
	val number: String? = null,

	@Json(name="balance")
	val balance: String? = null
)
