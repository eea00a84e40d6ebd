package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * Every property defaults to null, so any subset of keys still builds a banner.
 */
@r_2(generateAdapter = true)
data class MainPageBanner(
    @p_2(name = "id")
    val id: Int? = null,

    @p_2(name = "title")
    val title: String? = null,
    
    @p_2(name = "image")
    val image: MediaSet? = null,
    
    @p_2(name = "url")
    val url: String? = null,
    
    @p_2(name = "internalLink")
    val internalLink: Boolean? = null
)
