/*
 * Models an organization with the same JSON keys as Organization except id and segment: five
 * required values, plus six optional ones that default to null when absent.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationParams(
    @Json(name = "type")
    val type: Type,

    @Json(name = "organizationName")
    val organizationName: String,

    @Json(name = "inn")
    val inn: String,

    @Json(name = "bik")
    val bik: String,

    @Json(name = "rasSchet")
    val rasSchet: String,

    @Json(name = "kpp")
    val kpp: String? = null,

    @Json(name = "ogrn")
    val ogrn: String? = null,

    @Json(name = "urAddress")
    val urAddress: String? = null,

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "bankName")
    val bankName: String? = null,

    @Json(name = "korSchet")
    val korSchet: String? = null
) {
    enum class Type(val value: String) {
        @Json(name = "ip")
        ip("ip"),

        @Json(name = "organization")
        organization("organization")
    }
}
