package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * Every property is nullable and defaults to null, so an instance can be built with no arguments.
 * ShipmentProduct repeats these six keys.
 */
@r_2(generateAdapter = true)
data class ShipmentProductAllOf(
    @p_2(name = "additionalPriceInfo")
    val additionalPriceInfo: ShipmentProductAllOfAdditionalPriceInfo? = null,

    @p_2(name = "withIssue")
    val withIssue: Boolean? = null,

    @p_2(name = "withIssueQuantity")
    val withIssueQuantity: Int? = null,

    @p_2(name = "rfId")
    val rfId: List<String>? = null,

    @p_2(name = "marking")
    val marking: List<String>? = null,

    @p_2(name = "isReturnAvailable")
    val isReturnAvailable: Boolean? = null
    )
