/*
 * A request body carrying the cart item ids to delete. The list is required.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteCartItemsRequestParams(
    @Json(name = "cartItemsId")
    val cartItemsId: List<Int>
)
