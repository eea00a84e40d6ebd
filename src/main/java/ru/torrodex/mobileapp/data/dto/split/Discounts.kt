/*
 * Moshi-mapped discount entry with a nullable string id, a name and an integer amount.
 */
package ru.torrodex.mobileapp.data.dto.split

import com.squareup.moshi.Json

data class Discounts(
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "discountAmount") val discountAmount: Int?
)
