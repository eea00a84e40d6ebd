/*
 * Holds one product line of a shipping-group request, with its article, quantity, marking and rfId
 * lists, issue flags and price; every field is nullable and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShippingGroupProductRequest(
    @Json(name = "article")
    val article: String? = null,
    @Json(name = "quantity")
    val quantity: Int? = null,
    @Json(name = "marking")
    val marking: List<String>? = null,
    @Json(name = "rfId")
    val rfId: List<String>? = null,
    @Json(name = "withIssue")
    val withIssue: Boolean? = null,
    @Json(name = "withIssueQuantity")
    val withIssueQuantity: Int? = null,
    @Json(name = "price")
    val price: Float? = null
)
