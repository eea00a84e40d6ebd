package ru.torrodex.mobileapp.data.dto.products

import com.squareup.moshi.Json
import ru.torrodex.mobileapp.data.dto.common.AttributeValue

/**
 *
 * @param group - Product Attribute Group
 * @param groupName - Product Attribute Group Name
 * @param values
 */
data class ProductAttributeAllOf(
    @Json(name = "group")
    val group: String? = null,
    @Json(name = "groupName")
    val groupName: String? = null,
    @Json(name = "values")
    val values: List<AttributeValue>? = null
)
