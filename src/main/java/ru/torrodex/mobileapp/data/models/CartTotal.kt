package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param discounts Список скидок
 */

@JsonClass(generateAdapter = true)
data class CartTotal (
    @Json(name = "price")
    val price: Price? = null,
    @Json(name = "quantity")
    val quantity: Int? = null,
    /* Список скидок */
    @Json(name = "discounts")
    val discounts: List<CartDiscountData>? = null,
    @Json(name = "weight")
    val weight: Float? = null,
    @Json(name = "measure")
    val measure: String? = null,
    @Json(name = "bonuses")
    val bonuses: BonusesInfo? = null
)
