package ru.torrodex.mobileapp.data.models

import app.util.check.p_2
import app.util.check.r_2

/**
 * No defaults here, so both properties must always be passed explicitly.
 */
@r_2(generateAdapter = true)
data class LoyaltyInfo(
    @p_2(name = "text")
    val text: String?,
    @p_2(name = "title")
    val title: String?
)
