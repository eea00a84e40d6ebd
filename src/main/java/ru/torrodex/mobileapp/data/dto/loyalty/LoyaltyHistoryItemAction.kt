/*
 * Names the action behind a history entry, along with its text and an order id string.
 */
package ru.torrodex.mobileapp.data.dto.loyalty

data class LoyaltyHistoryItemAction(
        val name: String?,
    val text: String?,
    val orderId: String?)
