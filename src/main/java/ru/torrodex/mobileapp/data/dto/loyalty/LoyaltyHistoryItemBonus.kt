/*
 * Holds one bonus entry of a loyalty history item, with every field nullable.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyHistoryItemBonus(
    val amount: String?,
    val operation: String?,
    val active: Boolean?,
    val message: LoyaltyBonusMessage?
)
