/*
 * Holds one cancellation reason decoded from JSON. Its code, name and sort each default to null
 * when absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancellationReasonsItem(
	@Json(name = "code")
	val code: String? = null,
	@Json(name = "name")
	val name: String? = null,
	@Json(name = "sort")
	val sort: Int? = null
)
