/*
 * Holds a customer as read from and written to JSON, with every field optional and defaulting to
 * null, plus a derived display name.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCustomer(
    @Json(name = "id") val id: String? = null,
    @Json(name = "customerId") val customerId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "userType") val userType: String? = null,
    @Json(name = "userOrganization") val userOrganization: Organization? = null,
) {

    /**
     * Joins name and lastName with one space; a null part becomes the text null, so a missing
     * lastName gives a result ending in a space and null.
     */
    val fullName: String
        get() = "$name $lastName"
}
