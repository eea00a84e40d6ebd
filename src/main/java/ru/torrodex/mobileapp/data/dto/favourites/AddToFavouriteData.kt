/*
 * Moshi-mapped payload with an optional product id and add date string.
 */
package ru.torrodex.mobileapp.data.dto.favourites

import com.squareup.moshi.Json

data class AddToFavouriteData(
    @Json(name = "productId") val productId: String? = null,
    @Json(name = "dateAdd") val dateAdd: String? = null
)
