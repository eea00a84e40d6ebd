package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param discounts Список скидок
 */

@JsonClass(generateAdapter = true)
data class CartTotalAllOf (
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
