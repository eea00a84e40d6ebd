/*
 * Moshi-mapped delivery option whose JSON keys equal the property names; deliveryTime is the only
 * non-null field, and its price is a nested DeliveryPrice.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json

data class DeliveryMethod(
    @Json(name = "deliveryTime") val deliveryTime: String,
    @Json(name = "deliveryPrice") val deliveryPrice: DeliveryPrice?,
    @Json(name = "deliveryMethod") val deliveryMethod: String?,
    @Json(name = "deliveryStore") val deliveryStore: String?,
    @Json(name = "deliveryCompany") val deliveryCompany: String?
)
