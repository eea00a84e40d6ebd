/*
 * Carries an order's delivery and payment totals as they arrive from JSON; every property is
 * nullable and defaults to null, so a payload may omit any subset of keys and still produce an
 * instance.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses OrderTotalAllOfJsonAdapter, whose reflective constructor
 * lookup lists parameter types in exactly this declaration order, so reordering or retyping
 * properties here must be mirrored there.
 */
@JsonClass(generateAdapter = true)
data class OrderTotalAllOf(

    @Json(name = "deliveryName")
    val deliveryName: String? = null,

    @Json(name = "deliveryPrice")
    val deliveryPrice: Float? = null,

    @Json(name = "deliveryVatRate")
    val deliveryVatRate: Float? = null,

    @Json(name = "deliveryVatAmount")
    val deliveryVatAmount: Float? = null,

    @Json(name = "deliveryPriceWithoutTaxes")
    val deliveryPriceWithoutTaxes: Float? = null,

    @Json(name = "width")
    val width: Float? = null,

    @Json(name = "height")
    val height: Float? = null,

    @Json(name = "depth")
    val depth: Float? = null,

    @Json(name = "paidSum")
    val paidSum: Float? = null,

    @Json(name = "canceledSum")
    val canceledSum: Float? = null,

    @Json(name = "shipmentCount")
    val shipmentCount: Float? = null,

    @Json(name = "additionalTotalPriceInfo")
    val additionalTotalPriceInfo: AdditionalTotalPriceInfo? = null
)
