/*
 * Models an organization for JSON through Moshi: each property is bound by @Json to a key of the
 * same name, and the nested Type enum gives its kind.
 */
package ru.torrodex.mobileapp.data.dto.organizations

import com.squareup.moshi.Json

/**
 * Only type, organizationName, inn, bik and rasSchet are required; the rest default to null.
 */
data class Organization(
    @Json(name = "type") val type: Type,
    @Json(name = "organizationName") val organizationName: String,
    @Json(name = "inn") val inn: String,
    @Json(name = "bik") val bik: String,
    @Json(name = "rasSchet") val rasSchet: String,
    @Json(name = "id") val id: String? = null,
    @Json(name = "kpp") val kpp: String? = null,
    @Json(name = "ogrn") val ogrn: String? = null,
    @Json(name = "urAddress") val urAddress: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "bankName") val bankName: String? = null,
    @Json(name = "korSchet") val korSchet: String? = null
) {

    /**
     * Values: ip, organization
     */
    enum class Type(val value: String) {
        @Json(name = "ip") ip("ip"),
        @Json(name = "organization") organization("organization");
    }
}
