package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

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
