package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param group Группа свойства
 * @param groupName Имя группы свойства
 */
@JsonClass(generateAdapter = true)
data class ProductAttributeAllOf(

    /* Группа свойства */
    @Json(name = "group") val group: String? = null,

    /* Имя группы свойства */
    @Json(name = "groupName") val groupName: String? = null,

    @Json(name = "values") val propertyValues: List<AttributeValue>? = null
)
