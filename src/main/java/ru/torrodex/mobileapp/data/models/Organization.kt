/*
 * Describes an organization as a Moshi-serialized data class. Five properties are required and
 * eight are optional, defaulting to null. The generated adapter reads and writes them under the
 * listed JSON names.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Organization(

    @Json(name = "type")
    val type: Organization.Type,

    @Json(name = "organizationName")
    val organizationName: String,

    @Json(name = "inn")
    val inn: String,

    @Json(name = "bik")
    val bik: String,

    @Json(name = "rasSchet")
    val rasSchet: String,

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "segment")
    val segment: OrganizationSegment? = null,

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

    /**
     * Values: ip,organization
     */
    enum class Type(val value: kotlin.String) {

        @Json(name = "ip") ip("ip"),
        @Json(name = "organization") organization("organization");
    }

}
