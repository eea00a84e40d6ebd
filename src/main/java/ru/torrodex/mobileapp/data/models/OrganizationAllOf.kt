package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param id Идентификатор организации
 */
@JsonClass(generateAdapter = true)
data class OrganizationAllOf(

    /* Идентификатор организации */
    @Json(name = "id")
    val id: String? = null,

    @Json(name = "segment")
    val segment: OrganizationSegment? = null

)
