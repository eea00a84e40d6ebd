/*
 * Carries only the optional id that Organization adds over OrganizationParams.
 */
package ru.torrodex.mobileapp.data.dto.organizations

import com.squareup.moshi.Json

data class OrganizationAllOf(

    @Json(name = "id")
    val id: kotlin.String? = null

)
