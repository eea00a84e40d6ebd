/*
 * Holds one failed log entry as read from JSON: identifiers, creation date and status as nullable
 * strings, plus its product lines, each defaulting to null when absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFailedLogItem(

	@Json(name="id")
	val id: String? = null,

	@Json(name="dateCreate")
	val dateCreate: String? = null,

	@Json(name="status")
	val status: String? = null,

	@Json(name="orderNumber")
	val orderNumber: String? = null,

	@Json(name="returnId")
	val returnId: String? = null,

	@Json(name="shipmentId")
	val shipmentId: String? = null,

	@Json(name="products")
	val products: List<GetFailedLogItemProducts>? = null
)
