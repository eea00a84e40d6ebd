/*
 * Address record of nullable strings, from region and zip code down to flat, plus a showAddress
 * string; every property defaults to null so partial JSON still maps.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PvzAddress(

	@Json(name="region")
	val region: String? = null,

	@Json(name="zipCode")
	val zipCode: String? = null,

	@Json(name="city")
	val city: String? = null,

	@Json(name="street")
	val street: String? = null,

	@Json(name="house")
	val house: String? = null,

	@Json(name="building")
	val building: String? = null,

	@Json(name="flat")
	val flat: String? = null,

	@Json(name="showAddress")
	val showAddress: String? = null
)
