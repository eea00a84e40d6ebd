/*
 * Carries a customer's name, last name, email and phone as optional strings for JSON, each
 * defaulting to null when unset.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCustomerRequest(
    @Json(name = "name") val name: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
)
