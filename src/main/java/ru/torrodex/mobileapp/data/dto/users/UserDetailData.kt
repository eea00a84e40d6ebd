package ru.torrodex.mobileapp.data.dto.users

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * values. customerCardNumber is the only field without the Json annotation.
 */
data class UserDetailData(
        @Json(name = "id") val id: Int? = null,
        @Json(name = "decathlonId") val decathlonId: String? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "middleName") val middleName: String? = null,
        @Json(name = "lastName") val lastName: String? = null,
        @Json(name = "cityId") val cityId: String? = null,
        @Json(name = "email") val email: String? = null,
        @Json(name = "phone") val phone: String? = null,
        @Json(name = "gender") val gender: String? = null,
        @Json(name = "birthDate") val birthDate: String? = null,
        @Json(name = "agreeOnMarketingEmails") val agreeOnMarketingEmails: Boolean? = null,
        @Json(name = "type") val type: String? = null,
        @Json(name = "companies") val companies: List<String>? = null,
        @Json(name = "favoriteStoreId") val favoriteStoreId: String? = null,
        @Json(name = "cartId") val cartId: String? = null,
        @Json(name = "secondCartId") val secondCartId: String? = null,
        @Json(name = "fuserId") val fuserId: Int? = null,
        val customerCardNumber: Long? = null
) {
    /**
     * True when customerCardNumber is null, zero or negative; for example 0 or -5 gives true, 1
     * gives false.
     */
    val isAnonymous: Boolean
        get() = customerCardNumber == null || customerCardNumber <= 0
}
