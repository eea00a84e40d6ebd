package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Информация  о способе доставки
 */
@JsonClass(generateAdapter = true)
data class DeliveryTypeInfo(
        @Json(name="deliveryTypeCode")
        val deliveryTypeCode: String? = null,
        @Json(name="name")
        val name: String? = null,
        @Json(name="dateValue")
        val dateValue: String? = null,
        @Json(name="date")
        val date: String? = null,
        @Json(name="price")
        val price: Price? = null,
        @Json(name="description")
        val description: String? = null,
        @Json(name="detailDescription")
        val detailDescription: String? = null,
        @Json(name="disabled")
        val disabled: Boolean? = null,
        @Json(name="logo")
        val logo: String? = null,
        )
