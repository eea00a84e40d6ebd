package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UserAllOf
 *
 * @param id Id
 */
@JsonClass(generateAdapter = true)
data class UserAllOf(
    @Json(name = "id")
    val id: kotlin.String? = null,
)
