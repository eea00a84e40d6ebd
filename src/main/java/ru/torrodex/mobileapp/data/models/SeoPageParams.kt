/*
 * Holds the SEO data for one page: title, description, the og-prefixed fields, h1, seoText, the
 * canonical link, robots flags, breadcrumbs and an optional redirect. Every property is nullable
 * and defaults to null, so any subset of keys can be read from JSON.
 */
package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi reads and writes this class through SeoPageParamsJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class SeoPageParams(
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "ogTitle") val ogTitle: String? = null,
    @Json(name = "ogDescription") val ogDescription: String? = null,
    @Json(name = "ogType") val ogType: String? = null,
    @Json(name = "ogSiteName") val ogSiteName: String? = null,
    @Json(name = "ogUrl") val ogUrl: String? = null,
    @Json(name = "ogImage") val ogImage: String? = null,
    @Json(name = "h1") val h1: String? = null,
    @Json(name = "seoText") val seoText: String? = null,
    @Json(name = "canonical") val canonical: String? = null,
    @Json(name = "robotsNoIndex") val robotsNoIndex: Boolean? = null,
    @Json(name = "robotsNoFollow") val robotsNoFollow: Boolean? = null,
    @Json(name = "breadcrumbs") val breadcrumbs: List<Link>? = null,
    @Json(name = "redirect") val redirect: SeoRedirectItem? = null
)
