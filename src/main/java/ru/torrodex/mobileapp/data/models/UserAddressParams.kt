package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * UserAddressParams
 *
 * @param cityFiasId ФИАС
 * @param address Полный адрес
 * @param flat Квартира
 * @param porch Подъезд
 * @param region Регион
 * @param zipCode Почтовый индекс
 * @param city Город
 * @param street Улица
 * @param house Дом
 * @param building Строение
 */
@JsonClass(generateAdapter = true)
data class UserAddressParams(
    @Json(name = "cityFiasId")
    val cityFiasId: kotlin.String,
    @Json(name = "address")
    val address: kotlin.String,
    @Json(name = "flat")
    val flat: kotlin.String,
    @Json(name = "porch")
    val porch: kotlin.String? = null,
    @Json(name = "region")
    val region: kotlin.String? = null,
    @Json(name = "zipCode")
    val zipCode: kotlin.String? = null,
    @Json(name = "city")
    val city: kotlin.String? = null,
    @Json(name = "street")
    val street: kotlin.String? = null,
    @Json(name = "house")
    val house: kotlin.String? = null,
    @Json(name = "building")
    val building: kotlin.String? = null,
)
