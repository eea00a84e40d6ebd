/*
 * Carries loyalty history metadata, which is a nullable item count.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyHistoryMeta(
    val count: Int?
)
