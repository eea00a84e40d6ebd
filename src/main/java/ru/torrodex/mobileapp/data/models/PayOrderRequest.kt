/*
 * Holds an optional payment type and payment info text, both null when omitted.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayOrderRequest(
    @Json(name = "payType")
    val payType: PayType? = null,
    @Json(name = "paymentInfo")
    val paymentInfo: String? = null
) {
    enum class PayType(val value: String) {
        @Json(name = "shop")
        shop("shop"),
        @Json(name = "bill")
        bill("bill")
    }
}
