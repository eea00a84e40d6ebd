/*
 * Holds search and social-sharing metadata for a page, mapped from JSON by Moshi, with text tags,
 * Open Graph values, pagination links, robots flags and breadcrumbs in one value object. Each
 * @Json name equals its property name, so renaming a property leaves the wire key unchanged.
 */
package ru.torrodex.mobileapp.data.dto.common

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so an absent key yields null. The robots flags
 * are Boolean? so callers can tell a missing flag from an explicit false.
 */
data class SeoPageParams(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "keywords")
    val keywords: String? = null,

    @Json(name = "ogTitle")
    val ogTitle: String? = null,

    @Json(name = "ogDescription")
    val ogDescription: String? = null,

    @Json(name = "ogType")
    val ogType: String? = null,

    @Json(name = "ogSiteName")
    val ogSiteName: String? = null,

    @Json(name = "ogUrl")
    val ogUrl: String? = null,

    @Json(name = "ogImage")
    val ogImage: String? = null,

    @Json(name = "h1")
    val h1: String? = null,

    @Json(name = "seoText")
    val seoText: String? = null,

    @Json(name = "canonical")
    val canonical: String? = null,

    @Json(name = "linkPrev")
    val linkPrev: String? = null,

    @Json(name = "linkNext")
    val linkNext: String? = null,

    @Json(name = "robotsNoindex")
    val robotsNoindex: Boolean? = null,

    @Json(name = "robotsNofollow")
    val robotsNofollow: Boolean? = null,

    @Json(name = "breadcrumbs")
    val breadcrumbs: List<Link>? = null,
)
