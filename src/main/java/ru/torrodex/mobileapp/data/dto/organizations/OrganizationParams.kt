package ru.torrodex.mobileapp.data.dto.organizations

import app.util.check.p_2

/**
 * Has no id, unlike Organization. As Long, bik, rasSchet and korSchet keep no leading zeros.
 */
data class OrganizationParams(
    @p_2(name = "type") val type: Type,
    @p_2(name = "organizationName") val organizationName: String,
    @p_2(name = "inn") val inn: String,
    @p_2(name = "bik") val bik: Long,
    @p_2(name = "rasSchet") val rasSchet: Long,
    @p_2(name = "kpp") val kpp: String? = null,
    @p_2(name = "ogrn") val ogrn: String? = null,
    @p_2(name = "urAddress") val urAddress: String? = null,
    @p_2(name = "address") val address: String? = null,
    @p_2(name = "bankName") val bankName: String? = null,
    @p_2(name = "korSchet") val korSchet: Long? = null
) {
    /**
     * A separate type from Organization.Type with the same constants; convert by value or name.
     */
    enum class Type(val value: String) {
        @p_2(name = "ip") ip("ip"),
        @p_2(name = "organization") organization("organization");
    }
}
