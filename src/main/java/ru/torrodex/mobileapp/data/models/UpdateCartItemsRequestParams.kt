package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * cartItems has no default and is non-null, so every payload must carry it.
 */
@JsonClass(generateAdapter = true)
data class UpdateCartItemsRequestParams (
        @Json(name = "cartItems")
        val cartItems: List<CartItemData>
)
