/*
 * Carries the same organization fields as Organization except id, mapped through Moshi with
 * identical JSON keys.
 */
package ru.torrodex.mobileapp.data.dto.organizations

import com.squareup.moshi.Json

/**
 * Has no id, unlike Organization.
 */
data class OrganizationParams(
    @Json(name = "type") val type: Type,
    @Json(name = "organizationName") val organizationName: String,
    @Json(name = "inn") val inn: String,
    @Json(name = "bik") val bik: String,
    @Json(name = "rasSchet") val rasSchet: String,
    @Json(name = "kpp") val kpp: String? = null,
    @Json(name = "ogrn") val ogrn: String? = null,
    @Json(name = "urAddress") val urAddress: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "bankName") val bankName: String? = null,
    @Json(name = "korSchet") val korSchet: String? = null
) {
    /**
     * This is a separate type from Organization.Type despite matching constants, so converting
     * between the two classes must map the enum by name or value rather than assign it.
     */
    enum class Type(val value: String) {
        @Json(name = "ip") ip("ip"),
        @Json(name = "organization") organization("organization");
    }
}
