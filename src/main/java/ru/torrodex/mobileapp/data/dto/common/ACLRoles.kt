/*
 * Holds role names; null when the JSON has no roles list.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

data class ACLRoles(
    @Json(name = "roles")
    val roles: List<String>? = null
)
