package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * представление заказа
 */
@JsonClass(generateAdapter = true)
public data class InlineResponse2002(
    @Json(name = "items")
    val items: List<OrderShippingGroup>? = null,
    @Json(name = "meta")
    val meta: OrderMeta? = null
)
