package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * Every property is nullable and defaults to null, so missing keys still decode.
 */
@r_2(generateAdapter = true)
data class Category(@p_2(name = "id") val id: Long? = null,
                    @p_2(name = "code") val code: String? = null,
                    @p_2(name = "title") val title: String? = null,
                    @p_2(name = "url") val url: String? = null,
                    @p_2(name = "badge") val badge: Badge? = null,
                    @p_2(name = "media") val media: MediaFormat? = null)
