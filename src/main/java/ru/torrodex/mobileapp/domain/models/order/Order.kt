/*
 * Holds one order's data as a mutable data class, with nested customer, delivery, shipping group
 * and payment objects and a cart MiniCheque as the total.
 */
package ru.torrodex.mobileapp.domain.models.order

import ru.torrodex.mobileapp.domain.models.cart.MiniCheque

/**
 * Each property is a nullable var that defaults to null, so Order() gives an empty instance.
 * Generated equals and copy cover every property, including the shipping group list.
 */
data class Order(
    var id: String? = null,
    var orderId: String? = null,
    var externalOrderId: String? = null,
    var creationDate: String? = null,
    var updateDate: String? = null,
    var status: String? = null,
    var payed: Boolean? = null,
    var canceled: Boolean? = null,
    var cancelReason: String? = null,
    var orderType: String? = null,
    var orderSource: String? = null,
    var salesChannel: String? = null,
    var isAvailableToPay: Boolean? = null,
    var customer: OrderCustomer? = null,
    var delivery: OrderDelivery? = null,
    var shippingGroups: List<OrderShippingGroup>? = null,
    var payment: OrderPayment? = null,
    var orderTotal: MiniCheque? = null,
    var archive: Boolean? = null,
    var isAvailableCommercialOffer: Boolean? = null,
    var fiscalTransaction: String? = null,
    var isOffline: Boolean? = null,
    var isAvailableToCancel: Boolean? = null
)
