package ru.torrodex.mobileapp.data.dto.content

import ru.torrodex.mobileapp.data.dto.media.MediaSet
import app.util.check.p_2

/**
 * categoryId is var, unlike the other fields, so it can be changed after construction.
 */
data class MainPageBanner(
    @p_2(name = "title") val title: String? = null,
    @p_2(name = "image") val image: MediaSet? = null,
    @p_2(name = "url") val url: String? = null,
    @p_2(name = "categoryId") var categoryId: Long? = null,
    @p_2(name = "internalLink") val internalLink: Boolean? = null
)
