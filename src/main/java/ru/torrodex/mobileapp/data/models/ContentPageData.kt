/*
 * Holds a content page payload in which every property is nullable and defaults to null, so a JSON
 * object may omit any key.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentPageData(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "pagesListData")
    val pagesListData: ContentPageList? = null,

    @Json(name = "detailPageData")
    val detailPageData: DetailContentPage? = null,

    @Json(name = "showLeftMenu")
    val showLeftMenu: Boolean? = null
)
