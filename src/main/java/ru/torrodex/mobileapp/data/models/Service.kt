/*
 * Holds a service's optional name and code, read from the same-named JSON keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Service(

	@Json(name="name")
	val name: String? = null,

	@Json(name="code")
	val code: String? = null

)
