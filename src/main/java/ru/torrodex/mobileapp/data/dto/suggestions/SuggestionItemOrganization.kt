/*
 * Organization suggestion record holding five nullable strings, each bound by @Json to the
 * same-named JSON key and null by default.
 */
package ru.torrodex.mobileapp.data.dto.suggestions

import com.squareup.moshi.Json

data class SuggestionItemOrganization(
    @Json(name = "organization") val organization: String? = null,
    @Json(name = "inn") val inn: String? = null,
    @Json(name = "kpp") val kpp: String? = null,
    @Json(name = "ogrn") val ogrn: String? = null,
    @Json(name = "urAddress") val urAddress: String? = null,
)
