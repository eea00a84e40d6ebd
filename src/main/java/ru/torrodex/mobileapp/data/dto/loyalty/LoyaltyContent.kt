/*
 * Wraps one loyalty text, which is declared non-null, unlike the other loyalty types.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyContent(
    val text: String
)
