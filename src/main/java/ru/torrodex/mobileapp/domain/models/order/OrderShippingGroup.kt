/*
 * Describes one shipment of an order: identifiers, status, delivery details, address, prices,
 * tracking, parcel count, weight, cancellability, its products as cart items and a MiniCheque
 * total.
 */
package ru.torrodex.mobileapp.domain.models.order

import ru.torrodex.mobileapp.domain.models.cart.Cart
import ru.torrodex.mobileapp.domain.models.cart.MiniCheque
import ru.torrodex.mobileapp.domain.models.delivery.Address

/**
 * All eighteen properties are nullable vars defaulting to null, so any subset can be set after
 * construction; equality and copy cover every one.
 */
data class OrderShippingGroup (
    var shipmentId: String? = null,
    var shipmentExternalId: String? = null,
    var shipmentType: String? = null,
    var shipmentStatus: String? = null,
    var shipmentStatusTitle: String? = null,
    var deliveryMethod: String? = null,
    var deliveryCompany: String? = null,
    var deliveryDate: String? = null,
    var deliverySlot: String? = null,
    var address: Address? = null,
    var orderPrice: Float? = null,
    var deliveryPrice: Float? = null,
    var trackingNumber: String? = null,
    var numberOfParcels: Int? = null,
    var products: List<Cart.CartItem>? = null,
    var shipmentTotal: MiniCheque? = null,
    var weight: Float? = null,
    var isAvailableToCancel: Boolean? = null
)
