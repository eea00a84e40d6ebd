/*
 * Holds one service entry. Every property is nullable and defaults to null, so any JSON key may be
 * missing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreServiceItem(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "article")
    val article: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "price")
    val price: Price? = null
)
