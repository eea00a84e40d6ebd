package ru.torrodex.mobileapp.data.dto.common

import app.util.check.p_2

/**
 * Both fields are non-null with no default, so each must be supplied.
 */
data class InlineObject(
    @p_2(name = "newLogin")
    val newLogin: String,
    @p_2(name = "smsCode")
    val smsCode: String
)
