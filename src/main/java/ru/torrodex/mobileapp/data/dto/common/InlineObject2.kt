package ru.torrodex.mobileapp.data.dto.common

import app.util.check.p_2

/**
 * Every field is nullable and defaults to null, so any subset may be set.
 */
data class InlineObject2(
    @p_2(name = "firstName")
    val firstName: String? = null,
    @p_2(name = "secondName")
    val secondName: String? = null,
    @p_2(name = "lastName")
    val lastName: String? = null,
    @p_2(name = "gender")
    val gender: String? = null,
    @p_2(name = "birthday")
    val birthday: String? = null
)
