/*
 * Carries one cart discount entry, with every field optional and defaulting to null when its key
 * is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartDiscountData(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "discountAmount") val discountAmount: Float? = null,
)
