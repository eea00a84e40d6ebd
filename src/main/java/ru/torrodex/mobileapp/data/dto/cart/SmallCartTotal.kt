/*
 * Summary holding an optional Price under price and an optional integer quantity under quantity,
 * both defaulting to null.
 */
package ru.torrodex.mobileapp.data.dto.cart

import ru.torrodex.mobileapp.data.dto.products.Price
import com.squareup.moshi.Json

data class SmallCartTotal(
    @Json(name = "price") val price: Price? = null,
    @Json(name = "quantity") val quantity: Int? = null,
)
