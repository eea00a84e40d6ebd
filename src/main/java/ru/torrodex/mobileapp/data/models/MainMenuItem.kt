package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * Items nest recursively, so menu depth is limited only by the input.
 */
@r_2(generateAdapter = true)
data class MainMenuItem(
    @p_2(name = "category")
    val category: Category? = null,
    @p_2(name = "isSport")
    val isSport: Boolean? = null,
    @p_2(name = "items")
    val items: List<MainMenuItem>? = null
)
