/*
 * A JSON-mapped saved user address in which address and flat are required and every other field is
 * optional.
 */
package ru.torrodex.mobileapp.data.dto.addresses

import com.squareup.moshi.Json

data class UserAddress(
    @Json(name = "cityFiasId")
    var cityFiasId: String? = null,
    /** Адрес */
    @Json(name = "address")
    val address: String,
    /** Номер квартиры */
    @Json(name = "flat")
    val flat: String,
    /** Идентификатор адреса */
    @Json(name = "id")
    val id: String? = null,
    /** Наименование адреса */
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "porch")
    val porch: String? = null,
    var isSelected: Boolean = false
)
