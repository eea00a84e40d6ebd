/*
 * A shipping-group comment with its uid; both are nullable and null when their key is missing.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderShippingGroupComment(
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "uid") val uid: String? = null
)
