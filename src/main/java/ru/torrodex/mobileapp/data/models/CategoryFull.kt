package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * Holds Category's fields plus CategoryFullAllOf's. Unlike Category, id here is Int, not Long.
 */
@r_2(generateAdapter = true)
data class CategoryFull(@p_2(name = "id") val id: Int? = null,
                        @p_2(name = "code") val code: String? = null,
                        @p_2(name = "title") val title: String? = null,
                        @p_2(name = "url") val url: String? = null,
                        @p_2(name = "badge") val badge: Badge? = null,
                        @p_2(name = "media") val media: MediaFormat? = null,
                        @p_2(name = "parentId") val parentId: Int? = null,
                        @p_2(name = "depthLevel") val depthLevel: Int? = null,
                        @p_2(name = "description") val description: String? = null,
                        @p_2(name = "superModelMode") val superModelMode: Boolean? = null)
