/*
 * Request body carrying the old and the new password for a change.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class InlineObject1(
    @Json(name = "oldPassword")
    val oldPassword: String,
    @Json(name = "newPassword")
    val newPassword: String
)
