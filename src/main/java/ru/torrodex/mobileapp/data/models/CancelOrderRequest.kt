/*
 * Pairs an optional cancelation type, one of two constants serialized by their @Json names, with
 * an optional reason string; both default to null.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CancelOrderRequest(
        @Json(name = "cancelationType")
        val cancelationType: CancelationType? = null,
        @Json(name = "cancelReason")
        val cancelReason: String? = null
) {
    enum class CancelationType(val value: String) {
        @Json(name = "delivery")
        delivery("delivery"),

        @Json(name = "user")
        user("user");
    }
}
