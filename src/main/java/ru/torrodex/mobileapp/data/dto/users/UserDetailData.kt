package ru.torrodex.mobileapp.data.dto.users

import app.util.check.p_2

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * values. customerCardNumber is the only field without the p_2 annotation.
 */
data class UserDetailData(
        @p_2(name = "id") val id: Int? = null,
        @p_2(name = "decathlonId") val decathlonId: String? = null,
        @p_2(name = "name") val name: String? = null,
        @p_2(name = "middleName") val middleName: String? = null,
        @p_2(name = "lastName") val lastName: String? = null,
        @p_2(name = "cityId") val cityId: String? = null,
        @p_2(name = "email") val email: String? = null,
        @p_2(name = "phone") val phone: String? = null,
        @p_2(name = "gender") val gender: String? = null,
        @p_2(name = "birthDate") val birthDate: String? = null,
        @p_2(name = "agreeOnMarketingEmails") val agreeOnMarketingEmails: Boolean? = null,
        @p_2(name = "type") val type: String? = null,
        @p_2(name = "companies") val companies: List<String>? = null,
        @p_2(name = "favoriteStoreId") val favoriteStoreId: String? = null,
        @p_2(name = "cartId") val cartId: String? = null,
        @p_2(name = "secondCartId") val secondCartId: String? = null,
        @p_2(name = "fuserId") val fuserId: Int? = null,
        val customerCardNumber: Long? = null
) {
    /**
     * True when customerCardNumber is null, zero or negative; for example 0 or -5 gives true, 1
     * gives false.
     */
    val isAnonymous: Boolean
        get() = customerCardNumber == null || customerCardNumber <= 0
}
