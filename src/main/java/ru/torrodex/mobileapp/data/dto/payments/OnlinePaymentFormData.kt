/*
 * Holds the fields of an online payment form, which Moshi maps to the uppercase JSON keys, and
 * turns them into an application/x-www-form-urlencoded body. toRequestBody builds on
 * toFormDataString, so both use the same encoding and can throw UnsupportedEncodingException.
 */
package ru.torrodex.mobileapp.data.dto.payments

import com.squareup.moshi.Json
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

data class OnlinePaymentFormData(
    @Json(name = "Shop_IDP") val shopIdp: String,
    @Json(name = "Order_IDP") val orderIdp: String,
    @Json(name = "Subtotal_P") val subtotalP: String,
    @Json(name = "Signature") val signature: String,
    @Json(name = "URL_RETURN") val urlReturnOk: String,
    @Json(name = "URL_RETURN_NO") val urlReturnNok: String,
) {

    @Throws(UnsupportedEncodingException::class)
    fun toFormDataString(): String {
        val encodedShopIdp = URLEncoder.encode(shopIdp, "UTF-8")
        val encodedOrderIdp = URLEncoder.encode(orderIdp, "UTF-8")
        val encodedSubtotalP = URLEncoder.encode(subtotalP, "UTF-8")
        val encodedSignature = URLEncoder.encode(signature, "UTF-8")
        val encodedUrlReturnOk = URLEncoder.encode(urlReturnOk, "UTF-8")
        val encodedUrlReturnNok = URLEncoder.encode(urlReturnNok, "UTF-8")
        // Keys match the @Json names. Each value is UTF-8 percent-encoded, and URLEncoder turns
        // spaces into '+', so an Order_IDP of "A 1" becomes Order_IDP=A+1. A fixed Preauth=1 is
        // always appended last.
        return "Shop_IDP=$encodedShopIdp" +
                "&Order_IDP=$encodedOrderIdp" +
                "&Subtotal_P=$encodedSubtotalP" +
                "&Signature=$encodedSignature" +
                "&URL_RETURN=$encodedUrlReturnOk" +
                "&URL_RETURN_NO=$encodedUrlReturnNok" +
                "&Preauth=1"
    }

    @Throws(UnsupportedEncodingException::class)
    fun toRequestBody(): RequestBody {
        // This media type matches the encoding produced by toFormDataString.
        val mediaType = "application/x-www-form-urlencoded".toMediaType()
        return toFormDataString().toRequestBody(mediaType)
    }
}
