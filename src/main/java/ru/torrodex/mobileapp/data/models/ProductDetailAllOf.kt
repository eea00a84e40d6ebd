/*
 * Models only six keys (gallery, description, note, video, attributes, mainCategoryId), each
 * nullable with a null default; ProductDetailAllOfJsonAdapter reads and writes them.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductDetailAllOf (

    @Json(name = "gallery")
    val gallery: Gallery? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "note")
    val note: String? = null,

    @Json(name = "video")
    val video: String? = null,

    @Json(name = "attributes")
    val attributes: List<ProductAttribute>? = null,

    @Json(name = "mainCategoryId")
    val mainCategoryId: Int? = null
)

{

}
