/*
 * Moshi model of a role with a code and a name, both null when absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ACLRolesItem(

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "name")
    val name: String? = null
)
