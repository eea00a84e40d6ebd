package ru.torrodex.mobileapp.data.dto.reviews

import app.util.check.p_2

/**
 * Both fields default to null, so an unset count differs from zero.
 */
data class RatingFilterItem(
        @p_2(name = "rating")
        val rating: Long? = null,
        @p_2(name = "reviewCount")
        val reviewCount: Long? = null)
