/*
 * Carries a search query string and two nullable flags, transliterated and corrected, each read
 * from the same-named JSON key.
 */
package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json

data class ProductListResultDataQuery(

		@Json(name = "searchQuery")
		val searchQuery: String? = null,

		@Json(name = "transliterated")
		val transliterated: Boolean? = null,

		@Json(name = "corrected")
		val corrected: Boolean? = null
)
