/*
 * Holds the home screen payload that Moshi reads from JSON, with each property bound to its feed
 * key by @Json. Every property is nullable with a null default, so any feed may be absent and
 * callers must check each one before use.
 */
package ru.torrodex.mobileapp.data.dto.home

import ru.torrodex.mobileapp.data.dto.categories.CategoryFull
import ru.torrodex.mobileapp.data.dto.content.MainPageBanner
import ru.torrodex.mobileapp.data.dto.content.MainPageContentBlock
import ru.torrodex.mobileapp.data.dto.content.MainPageUtpContentBlock
import ru.torrodex.mobileapp.data.dto.products.collections.CollectionData
import ru.torrodex.mobileapp.data.dto.users.AgeGroup
import com.squareup.moshi.Json

/**
 * Three feeds (popular, gift idea and like products) share the CollectionData type and differ only
 * by key, while the other five are lists of banners, categories, age groups or content blocks.
 */
data class HomePage(
    @Json(name = "bannerFeed") val bannerFeed: List<MainPageBanner>? = null,
    @Json(name = "sportCategoryFeed") val sportCategoryFeed: List<CategoryFull>? = null,
    @Json(name = "ageGroupFeed") val ageGroupFeed: List<AgeGroup>? = null,
    @Json(name = "popularProductFeed") val popularProductFeed: CollectionData? = null,
    @Json(name = "giftIdeaFeed") val giftIdeaFeed: CollectionData? = null,
    @Json(name = "horizontalCardFeed") val horizontalCardFeed: List<MainPageContentBlock>? = null,
    @Json(name = "utpCardFeed") val utpCardFeed: List<MainPageUtpContentBlock>? = null,
    @Json(name = "likeProductFeed") val likeProductFeed: CollectionData? = null
)
