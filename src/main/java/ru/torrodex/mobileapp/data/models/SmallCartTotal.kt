package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Общая информация по корзине.
 */
@JsonClass(generateAdapter = true)
data class SmallCartTotal(
    @Json(name = "price")
    val price: Price? = null,
    @Json(name = "quantity")
    val quantity: Int? = null
)
