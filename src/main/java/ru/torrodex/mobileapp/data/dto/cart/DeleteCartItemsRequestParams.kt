/*
 * Request body listing cart item ids as integers under cartItemsId; the list is required and
 * non-null.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class DeleteCartItemsRequestParams(
    @Json(name = "cartItemsId")
    val cartItemsId: List<Int>,
)
