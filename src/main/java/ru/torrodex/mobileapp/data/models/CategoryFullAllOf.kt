package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * All four properties default to null, so omitted keys and explicit nulls give equal objects.
 */
@r_2(generateAdapter = true)
data class CategoryFullAllOf(@p_2(name = "parentId") val parentId: Int? = null,
                             @p_2(name = "depthLevel") val depthLevel: Int? = null,
                             @p_2(name = "description") val description: String? = null,
                             @p_2(name = "superModelMode") val superModelMode: Boolean? = null)
