/*
 * Holds a user's bonus figures and texts, each defaulting to empty.
 */
package ru.torrodex.mobileapp.domain.models.loyalty

data class UserLoyalty(
    val bonuses: String = "",
    val awaitingBonuses: String = "",
    val text: String = "",
    val notification: String = ""
)
