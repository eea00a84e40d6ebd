package ru.torrodex.mobileapp.data.dto.checkout.requestbody

import app.util.check.p_2

/**
 * Both fields have defaults, so a no-argument call yields cancelationType "delivery".
 */
data class ShipmentCancel(
    @p_2(name = "cancelationType")
    var cancelationType: String = "delivery",
    @p_2(name = "cancelReason")
    val cancelReason: String = "string"
)
