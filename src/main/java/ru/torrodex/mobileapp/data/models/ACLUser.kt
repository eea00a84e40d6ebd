/*
 * Moshi model of a user with names, email, uid, phone and a list of roles. Every property is
 * nullable and null by default.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ACLUser(
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "uid") val uid: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "roles") val roles: List<ACLRolesItem>? = null
)
