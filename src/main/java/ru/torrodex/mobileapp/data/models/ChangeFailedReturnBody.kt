package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Response body with four optional strings, orderNumber, returnId, shipmentId and status, each
 * null when the JSON leaves it out.
 */
@JsonClass(generateAdapter = true)
public data class ChangeFailedReturnBody(
    @Json(name = "orderNumber")
    public val orderNumber: String? = null,
    @Json(name = "returnId")
    public val returnId: String? = null,
    @Json(name = "shipmentId")
    public val shipmentId: String? = null,
    @Json(name = "status")
    public val status: String? = null
)
