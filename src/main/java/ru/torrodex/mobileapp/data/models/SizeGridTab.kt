package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json

/**
 * A size grid tab whose table comes as ready HTML in content. Read without a generated adapter.
 */
data class SizeGridTab(
    @Json(name = "content")
    val content: String? = null
)
