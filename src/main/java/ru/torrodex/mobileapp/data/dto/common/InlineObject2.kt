/*
 * Profile fields, each nullable and defaulting to null, so a caller can set only some of them;
 * birthday is a plain string.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class InlineObject2(
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "secondName")
    val secondName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "gender")
    val gender: String? = null,
    @Json(name = "birthday")
    val birthday: String? = null
)
