package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Информация  о способе доставки
 */
@JsonClass(generateAdapter = true)
data class DeliveryTypeShortInfo(
        @Json(name="type")
        val type: String? = null,
        @Json(name="dateValue")
        val dateValue: String? = null,
        @Json(name="date")
        val date: String? = null,
        )
