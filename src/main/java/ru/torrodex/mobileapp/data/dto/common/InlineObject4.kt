/*
 * Pairs a required email with a required agreements-check flag.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class InlineObject4(
    @Json(name = "email")
    val email: String,

    @Json(name = "checkAgreements")
    val checkAgreements: Boolean
)
