/*
 * Carries one optional string that Moshi reads and writes under the JSON key "rfid_id".
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderTwistShippingGroupRequestParcelMaterialTraceability(
    @Json(name = "rfid_id") val rfidId: String? = null,
)
