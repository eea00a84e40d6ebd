/*
 * Request body pairing a new login with its SMS confirmation code.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class InlineObject(
    @Json(name = "newLogin")
    val newLogin: String,
    @Json(name = "smsCode")
    val smsCode: String
)
