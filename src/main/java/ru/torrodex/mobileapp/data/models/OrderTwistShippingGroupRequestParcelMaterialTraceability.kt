package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * An empty JSON object decodes to an instance with rfidId left null.
 */
@JsonClass(generateAdapter = true)
data class OrderTwistShippingGroupRequestParcelMaterialTraceability(
    @Json(name = "rfid_id") val rfidId: String? = null,
)
