/*
 * Wraps one page of orders with its meta and reports emptiness through Emptiable.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json
import app.ui.common.Emptiable

data class OrderListResponse(
    @Json(name = "items") val items: List<Order>? = null,
    @Json(name = "meta") val meta: OrderMeta? = null
): Emptiable {

    /**
     * Meta is ignored, so null items and an empty list both count as empty.
     */
    override fun isEmpty(): Boolean =
        items.isNullOrEmpty()

}
