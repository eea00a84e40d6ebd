/*
 * Holds one bank suggestion from JSON, and each of its four strings is nullable and defaults to
 * null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionItemBank(

    @Json(name = "bik")
    val bik: String? = null,

    @Json(name = "bikValue")
    val bikValue: String? = null,

    @Json(name = "korSchet")
    val korSchet: String? = null,

    @Json(name = "bankName")
    val bankName: String? = null
)
