/*
 * Holds optional first, second and last name parts, a name and a Long VAT rate, each bound to its
 * same-named JSON key.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class InlineObject3(
    @Json(name = "userFirstName")
    val userFirstName: String? = null,

    @Json(name = "userSecondName")
    val userSecondName: String? = null,

    @Json(name = "userLastName")
    val userLastName: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "vatRate")
    val vatRate: Long? = null
)
