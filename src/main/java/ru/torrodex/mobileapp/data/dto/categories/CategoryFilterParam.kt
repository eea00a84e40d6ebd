package ru.torrodex.mobileapp.data.dto.categories

import app.util.check.p_2

/**
 * The name defaults to null, so callers must handle it being absent.
 */
data class CategoryFilterParam(

    @p_2(name = "name")
    val name: String? = null
)
