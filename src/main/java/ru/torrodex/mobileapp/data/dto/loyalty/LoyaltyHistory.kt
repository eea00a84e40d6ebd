/*
 * Groups loyalty history entries with their metadata, and both may be null.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyHistory(
        val items: List<LoyaltyHistoryItem>?,
        val meta: LoyaltyHistoryMeta?
)
