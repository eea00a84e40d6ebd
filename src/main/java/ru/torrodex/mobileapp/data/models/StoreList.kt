/*
 * A Moshi model for a store list response with optional items and meta fields.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreList(
    @Json(name = "items") val items: List<StoreListData>? = null,
    @Json(name = "meta") val meta: StoreListMeta? = null
)
