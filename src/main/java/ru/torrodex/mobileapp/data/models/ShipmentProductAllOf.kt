/*
 * Holds six optional shipment-line fields, each with the same JSON name as its property;
 * ShipmentProduct carries the same six fields with identical names and types.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so even an empty JSON object parses into an instance.
 */
@JsonClass(generateAdapter = true)
data class ShipmentProductAllOf(
    @Json(name = "additionalPriceInfo")
    val additionalPriceInfo: ShipmentProductAllOfAdditionalPriceInfo? = null,

    @Json(name = "withIssue")
    val withIssue: Boolean? = null,

    @Json(name = "withIssueQuantity")
    val withIssueQuantity: Int? = null,

    @Json(name = "rfId")
    val rfId: List<String>? = null,

    @Json(name = "marking")
    val marking: List<String>? = null,

    @Json(name = "isReturnAvailable")
    val isReturnAvailable: Boolean? = null
    )
