package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Список возвратов
 */
@JsonClass(generateAdapter = true)
public data class InlineResponse2003(
    @Json(name = "items")
    val items: List<Return>? = null,
    @Json(name = "meta")
    val meta: InlineResponse2003Meta? = null
)
