package ru.torrodex.mobileapp.data.dto.users

import ru.torrodex.mobileapp.data.dto.common.Link
import ru.torrodex.mobileapp.data.dto.media.MediaFormat
import app.util.check.p_2

/**
 * Every field defaults to null, so any may be missing; filterMap alone is var and can be replaced
 * later.
 */
data class AgeGroup(
    @p_2(name = "title") val title: String? = null,
    @p_2(name = "image") val image: MediaFormat? = null,
    @p_2(name = "url") val url: String? = null,
    @p_2(name = "filterMap") var filterMap: Map<String, String>? = null,
    @p_2(name = "internalLink") val internalLink: Boolean? = null,
    @p_2(name = "links") val links: List<Link>? = null
)
