/*
 * Holds an optional cart line id and quantity, both nullable.
 */
package ru.torrodex.mobileapp.data.dto.cart

import com.squareup.moshi.Json

data class CartItemData (

        @Json(name = "id")
        val id: Int? = null,

        @Json(name = "quantity")
        val quantity: Int? = null

)
