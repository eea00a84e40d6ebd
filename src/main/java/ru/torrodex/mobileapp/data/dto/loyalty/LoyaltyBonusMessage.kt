/*
 * Pairs a bonus message text with a link, and either one may be null.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyBonusMessage(
    val text: String?,
    val link: String?
)
