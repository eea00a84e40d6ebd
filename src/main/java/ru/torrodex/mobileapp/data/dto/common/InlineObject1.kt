package ru.torrodex.mobileapp.data.dto.common

import app.util.check.p_2

/**
 * Both passwords are required; neither has a default or accepts null.
 */
data class InlineObject1(
    @p_2(name = "oldPassword")
    val oldPassword: String,
    @p_2(name = "newPassword")
    val newPassword: String
)
