package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param title Название свойства
 * @param code Код свойства
 * @param type Тип значения
 * @param propertyId Идентификатор свойства
 * @param group Группа свойства
 * @param groupName Имя группы свойства
 */
@JsonClass(generateAdapter = true)
data class ProductAttribute(

    /* Название свойства */
    @Json(name = "title") val title: String? = null,

    /* Код свойства */
    @Json(name = "code") val code: String? = null,

    /* Тип значения */
    @Json(name = "type") val type: String? = null,

    /* Идентификатор свойства */
    @Json(name = "propertyId") val propertyId: String? = null,

    /* Группа свойства */
    @Json(name = "group") val group: String? = null,

    /* Имя группы свойства */
    @Json(name = "groupName") val groupName: String? = null,

    @Json(name = "values") val propertyValues: List<AttributeValue>? = null
)
