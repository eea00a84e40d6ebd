package ru.torrodex.mobileapp.data.dto.home

import ru.torrodex.mobileapp.data.dto.categories.CategoryFull
import ru.torrodex.mobileapp.data.dto.content.MainPageBanner
import ru.torrodex.mobileapp.data.dto.content.MainPageContentBlock
import ru.torrodex.mobileapp.data.dto.content.MainPageUtpContentBlock
import ru.torrodex.mobileapp.data.dto.products.collections.CollectionData
import ru.torrodex.mobileapp.data.dto.users.AgeGroup
import app.util.check.p_2

/**
 * Every feed is nullable and defaults to null, so a HomePage can hold any subset of feeds. A
 * missing feed stays null, not empty, so callers must check each one separately.
 */
data class HomePage(
    @p_2(name = "bannerFeed") val bannerFeed: List<MainPageBanner>? = null,
    @p_2(name = "sportCategoryFeed") val sportCategoryFeed: List<CategoryFull>? = null,
    @p_2(name = "ageGroupFeed") val ageGroupFeed: List<AgeGroup>? = null,
    @p_2(name = "popularProductFeed") val popularProductFeed: CollectionData? = null,
    @p_2(name = "giftIdeaFeed") val giftIdeaFeed: CollectionData? = null,
    @p_2(name = "horizontalCardFeed") val horizontalCardFeed: List<MainPageContentBlock>? = null,
    @p_2(name = "utpCardFeed") val utpCardFeed: List<MainPageUtpContentBlock>? = null,
    @p_2(name = "likeProductFeed") val likeProductFeed: CollectionData? = null
)
