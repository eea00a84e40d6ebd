/*
 * JSON-mapped address parameters with cityFiasId, address and flat required and name and porch
 * optional.
 */
package ru.torrodex.mobileapp.data.dto.addresses

import com.squareup.moshi.Json

/**
 * Unlike UserAddress, it has no id or selection flag, and cityFiasId is required.
 */
data class UserAddressParams(
    /** Фиас города */
    @Json(name = "cityFiasId")
    val cityFiasId: String,
    /** Адрес */
    @Json(name = "address")
    val address: String,
    /** Номер квартиры */
    @Json(name = "flat")
    val flat: String,
    /** Наименование адреса */
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "porch")
    val porch: String? = null,
)
