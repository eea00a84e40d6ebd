/*
 * Request body carrying one required, non-null quantity under the key quantity.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class ChangeCartItemRequestParams(
    @Json(name = "quantity")
    val quantity: Int,
)
