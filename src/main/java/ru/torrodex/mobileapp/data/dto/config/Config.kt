package ru.torrodex.mobileapp.data.dto.config

import app.util.check.p_2

/**
 * Every field defaults to null, so an entry missing any key still builds.
 */
data class Config(
    @p_2(name = "code") val code: String? = null,
    @p_2(name = "name") val name: String? = null,
    @p_2(name = "value") val value: String? = null
)
