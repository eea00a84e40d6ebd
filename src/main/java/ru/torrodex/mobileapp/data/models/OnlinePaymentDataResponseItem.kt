/*
 * Models one online payment response item: url, method, contentType and errorMessage strings plus
 * a nested OnlinePaymentDataFormData, all nullable, defaulting to null, bound to same-named JSON
 * keys.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlinePaymentDataResponseItem(
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "method")
    val method: String? = null,
    @Json(name = "contentType")
    val contentType: String? = null,
    @Json(name = "formData")
    val formData: OnlinePaymentDataFormData? = null,
    @Json(name = "errorMessage")
    val errorMessage: String? = null,
)
