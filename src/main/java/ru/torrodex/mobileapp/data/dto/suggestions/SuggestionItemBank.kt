/*
 * Bank suggestion record; its four nullable string properties map to same-named JSON keys and
 * default to null.
 */
package ru.torrodex.mobileapp.data.dto.suggestions

import com.squareup.moshi.Json

data class SuggestionItemBank(
    @Json(name = "bik") val bik: String? = null,
    @Json(name = "bikValue") val bikValue: String? = null,
    @Json(name = "korSchet") val korSchet: String? = null,
    @Json(name = "bankName") val bankName: String? = null,
)
