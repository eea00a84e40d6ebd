/*
 * Moshi model holding one filter parameter's name, null when absent.
 */
package ru.torrodex.mobileapp.data.dto.categories

import com.squareup.moshi.Json

data class CategoryFilterParam(

    @Json(name = "name")
    val name: String? = null
)
