/*
 * Holds a user's profile for JSON exchange through a Moshi-generated adapter. Every field is
 * optional and is null when its key is absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(

        @Json(name = "id")
        val id: String? = null,

        @Json(name = "name")
        val name: String? = null,

        @Json(name = "secondName")
        val secondName: String? = null,

        @Json(name = "lastName")
        val lastName: String? = null,

        @Json(name = "email")
        val email: String? = null,

        @Json(name = "birthDate")
        val birthDate: String? = null,

        @Json(name = "gender")
        val gender: String? = null
)
