/*
 * Carries a loyalty balance count, an additional amount with its text, and a notification, all
 * nullable.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyBalance(
    val count: Int?,
    val additional: Int?,
    val additionalText: String?,
    val notification: String?
)
