package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body pairing a required new login with a required SMS code, both non-null strings.
 */
@JsonClass(generateAdapter = true)
public data class ChangeLoginParams(
    @Json(name = "newLogin")
    public val newLogin: String,
    @Json(name = "smsCode")
    public val smsCode: String
)
