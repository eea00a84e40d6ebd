/*
 * Holds a customer's name, last name, email and phone, each optional and null when absent from the
 * JSON.
 */
package ru.torrodex.mobileapp.data.dto.users

import com.squareup.moshi.Json

data class CustomerData(
    @Json(name = "name") val name: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null
)
