package ru.torrodex.mobileapp.data.dto.content

import app.util.check.p_2

/**
 * externalLink stays null when absent, which differs from an explicit false.
 */
data class ContentAdvantages(
    @p_2(name = "title") val title: String? = null,
    @p_2(name = "image") val image: String? = null,
    @p_2(name = "url") val url: String? = null,
    @p_2(name = "externalLink") val externalLink: Boolean? = null
)
