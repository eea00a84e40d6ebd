/*
 * A request body of three optional strings, each defaulting to null, decoded by
 * SaveAgreementRequestJsonAdapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveAgreementRequest(
    @Json(name = "ip")
    val ip: String? = null,
    @Json(name = "userAgent")
    val userAgent: String? = null,
    @Json(name = "userId")
    val userId: String? = null,
)
