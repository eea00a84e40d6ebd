package ru.torrodex.mobileapp.data.dto.organizations

import app.util.check.p_2

/**
 * Only type, organizationName, inn, bik and rasSchet are required; the rest default to null. bik,
 * rasSchet and korSchet are Strings here but Long in OrganizationParams.
 */
data class Organization(
    @p_2(name = "type") val type: Type,
    @p_2(name = "organizationName") val organizationName: String,
    @p_2(name = "inn") val inn: String,
    @p_2(name = "bik") val bik: String,
    @p_2(name = "rasSchet") val rasSchet: String,
    @p_2(name = "id") val id: String? = null,
    @p_2(name = "kpp") val kpp: String? = null,
    @p_2(name = "ogrn") val ogrn: String? = null,
    @p_2(name = "urAddress") val urAddress: String? = null,
    @p_2(name = "address") val address: String? = null,
    @p_2(name = "bankName") val bankName: String? = null,
    @p_2(name = "korSchet") val korSchet: String? = null
) {

    /**
     * Values: ip, organization
     */
    enum class Type(val value: String) {
        /**
         * Each constant's value equals its name.
         */
        @p_2(name = "ip") ip("ip"),
        @p_2(name = "organization") organization("organization");
    }
}
