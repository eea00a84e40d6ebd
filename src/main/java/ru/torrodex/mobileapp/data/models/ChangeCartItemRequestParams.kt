package ru.torrodex.mobileapp.data.models

import app.util.check.Json
import app.util.check.JsonClass

/**
 * quantity has no default, so JSON without it fails to parse.
 */
@JsonClass(generateAdapter = true)
public data class ChangeCartItemRequestParams(
    @Json(name = "quantity")
    public val quantity: Int
)
