/*
 * Carries the fields of an online payment form and serializes them for an HTTP POST; toRequestBody
 * builds on toFormDataString, labeling that string as a URL-encoded form.
 */
package ru.torrodex.mobileapp.domain.models.payments

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URLEncoder

data class OnlinePaymentFormData(
    var shopIdp: String,
    var orderIdp: String,
    var subtotalP: String,
    var signature: String,
    var urlReturnOk: String,
    var urlReturnNok: String
) {
    /**
     * Each value is UTF-8 percent-encoded so that an & or = inside a return URL cannot break the
     * key=value pairs.
     */
    fun toFormDataString() =
        "Shop_IDP=${URLEncoder.encode(shopIdp, "UTF-8")}" +
        "&Order_IDP=${URLEncoder.encode(orderIdp, "UTF-8")}" +
        "&Subtotal_P=${URLEncoder.encode(subtotalP, "UTF-8")}" +
        "&Signature=${URLEncoder.encode(signature, "UTF-8")}" +
        "&URL_RETURN=${URLEncoder.encode(urlReturnOk, "UTF-8")}" +
        "&URL_RETURN_NO=${URLEncoder.encode(urlReturnNok, "UTF-8")}" +
        "&Preauth=1"

    fun toRequestBody() =
        toFormDataString().toRequestBody(
            "application/x-www-form-urlencoded".toMediaType()
        )
}
