/*
 * Pairs an error code with its message; both strings are required and non-null, and neither has a
 * JSON key annotation.
 */
package ru.torrodex.mobileapp.data.dto.cart

data class PromoError(
    val code: String,
    val message: String,
)
