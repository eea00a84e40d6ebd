/*
 * Describes one history entry: its action, date, purchase place, bonus lines and expiration date,
 * with the dates kept as plain strings.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyHistoryItem(
        val action: LoyaltyHistoryItemAction?,
        val date: String?,
        val purchasePlace: String?,
        val loyalty: List<LoyaltyHistoryItemBonus>?,
        val expirationDate: String?
)
