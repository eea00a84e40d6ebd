/*
 * Groups a shipment list under one overall total, and both may be null.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import ru.torrodex.mobileapp.domain.models.cart.MiniCheque

data class Split(
    var shipments: List<Shipment>?,
    var total: MiniCheque?
)
