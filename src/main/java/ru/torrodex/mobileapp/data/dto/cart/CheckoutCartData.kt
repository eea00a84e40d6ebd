/*
 * Holds a checkout's item list under cartItems, defaulting to null when the key is absent.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class CheckoutCartData(
    @Json(name = "cartItems") val cartItems: List<CheckoutCartItem>? = null,
)
