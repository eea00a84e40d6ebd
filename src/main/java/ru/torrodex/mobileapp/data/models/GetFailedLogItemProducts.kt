/*
 * Models one product line of a failed log entry: code, count, reason and traceability text, all
 * nullable and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFailedLogItemProducts(

	@Json(name="productCode")
	val productCode: String? = null,

	@Json(name="quantity")
	val quantity: Int? = null,

	@Json(name="reason")
	val reason: Reason? = null,

	@Json(name="traceability")
	val traceability: String? = null
) {

	@Suppress("EnumEntryName")
	enum class Reason(val value: String) {

		@Json(name="DOR")
		dOR("DOR"),

		@Json(name="DCA")
		dCA("DCA"),

		@Json(name="WFS")
		wFS("WFS"),

		@Json(name="RET")
		rET("RET"),

		@Json(name="DCU")
		dCU("DCU");

	}

}
