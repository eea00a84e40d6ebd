/*
 * Holds five optional organization strings, each null unless given and mapped to the JSON key in
 * its @Json name; generateAdapter makes Moshi use the matching generated adapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionItemOrganization(@Json(name  = "organization") val organization :String? = null,
                                      @Json(name  = "inn") val inn :String? = null,
                                      @Json(name  = "kpp") val kpp :String? = null,
                                      @Json(name  = "ogrn") val ogrn :String? = null,
                                      @Json(name  = "urAddress") val urAddress :String? = null)
