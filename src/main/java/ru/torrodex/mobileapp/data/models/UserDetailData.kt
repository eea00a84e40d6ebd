/*
 * Holds one user's profile as decoded from JSON, with each property bound to the key of the same
 * name. Every property is nullable and defaults to null, so a key that is absent or null in the
 * input leaves null here.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi loads UserDetailDataJsonAdapter by name instead of using
 * reflection, so the parameter order here must match that adapter's key indices and its reflective
 * constructor signature.
 */
@JsonClass(generateAdapter = true)
data class UserDetailData(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "decathlonId") val decathlonId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "secondName") val secondName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "cityId") val cityId: String? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "birthDate") val birthDate: String? = null,
    @Json(name = "agreeOnMarketingEmails") val agreeOnMarketingEmails: Boolean? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "company") val company: String? = null,
    @Json(name = "favoriteStoreId") val favoriteStoreId: String? = null,
    @Json(name = "cartId") val cartId: String? = null,
    @Json(name = "secondCartId") val secondCartId: String? = null,
    @Json(name = "fuserId") val fuserId: Int? = null,
    @Json(name = "customerCardNumber") val customerCardNumber: String? = null,
    @Json(name = "registerTime") val registerTime: Long? = null,
    @Json(name = "orderCounter") val orderCounter: Int? = null
)
