/*
 * Describes the payment form fields as a Moshi data class whose properties are bound to fixed JSON
 * keys; every field is a nullable string defaulting to null, except preauth, which defaults to
 * "1".
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinePaymentDataFormData(
    @Json(name = "Shop_IDP")
    val shopIDP: String? = null,
    @Json(name = "Order_IDP")
    val orderIDP: String? = null,
    @Json(name = "Subtotal_P")
    val subtotalP: String? = null,
    @Json(name = "Signature")
    val signature: String? = null,
    @Json(name = "URL_RETURN")
    val URL_RETURN: String? = null,
    @Json(name = "URL_RETURN_NO")
    val URL_RETURN_NO: String? = null,
    @Json(name = "Preauth")
    val preauth: String? = "1"
)
