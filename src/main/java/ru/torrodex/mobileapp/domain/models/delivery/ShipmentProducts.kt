/*
 * Describes one product in a shipment by basket id, name, quantity, url and media, and any of
 * these may be null.
 */
package ru.torrodex.mobileapp.domain.models.delivery

data class ShipmentProducts(
    val basketId : String?,
    val name : String?,
    val quantity : Int?,
    val url: String?,
    val media : String?
)
