/*
 * Holds an optional code and name, both null when absent, converted by
 * OrganizationSegmentJsonAdapter.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationSegment(
        @Json(name = "code") val code: String? = null,
        @Json(name = "name") val name: String? = null)
