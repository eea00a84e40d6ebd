package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request body carrying a single required integer quantity under the JSON name "quantity".
 */
@JsonClass(generateAdapter = true)
public data class ChangeCartItemRequestParams(
    @Json(name = "quantity")
    public val quantity: Int
)
