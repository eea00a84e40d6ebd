package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable and defaults to null, so a request may carry any subset of search
 * criteria, and a key absent from JSON becomes null. Parameter order must stay in step with the
 * generated adapter's mask bits.
 */
@JsonClass(generateAdapter = true)
data class UserSearchRequest(
    @Json(name = "userId") val userId: Int? = null, //id пользователя
    @Json(name = "customerId") val customerId: String? = null, //id пользователя в СУПП
    @Json(name = "customerCardNumber") val customerCardNumber: String? = null, //номер карты пользователя
    @Json(name = "name") val name: String? = null,//имя клиента
    @Json(name = "lastName") val lastName: String? = null, //фамилия клиента
    @Json(name = "phone") val phone: String? = null, //телефон клиента
    @Json(name = "email") val email: String? = null, //email
    @Json(name = "organizationName") val organizationName: String? = null, //наименование организации
    @Json(name = "organizationInn") val organizationInn: String? = null, //ИНН организации
    @Json(name = "organizationKpp") val organizationKpp: String? = null, //КПП организации
    @Json(name = "organizationSegment") val organizationSegment: String? = null, //Сегмент организации
)
