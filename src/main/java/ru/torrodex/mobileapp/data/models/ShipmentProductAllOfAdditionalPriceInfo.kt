/*
 * Holds a shipment product's optional VAT and price figures. Every field is nullable and defaults
 * to null, so JSON that lacks any key still produces an object.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShipmentProductAllOfAdditionalPriceInfo(
    @Json(name = "vatRate")
    val vatRate: Int? = null,
    @Json(name = "vatAmount")
    val vatAmount: Float? = null,
    @Json(name = "unitPrice")
    val unitPrice: Float? = null,
    @Json(name = "unitPriceWithVat")
    val unitPriceWithVat: Float? = null,
    @Json(name = "costPrice")
    val costPrice: Float? = null
)
