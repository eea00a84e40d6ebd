package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Item of a user search list.
 */
@JsonClass(generateAdapter = true)
data class UserSearchListItem(

    @Json(name = "userId")
    val userId: Int? = null,

    @Json(name = "decathlonId")
    val decathlonId: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "secondName")
    val secondName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "phone")
    val phone: String? = null,

    @Json(name = "gender")
    val gender: String? = null,

    @Json(name = "birthDate")
    val birthDate: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "memberId")
    val memberId: String? = null,

    @Json(name = "customerCardNumber")
    val customerCardNumber: String? = null,

    @Json(name = "registerTime")
    val registerTime: Int? = null,

    @Json(name = "userOrganization")
    val userOrganization: Organization? = null,
)
