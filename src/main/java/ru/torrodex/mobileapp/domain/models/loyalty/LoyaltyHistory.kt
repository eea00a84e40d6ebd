/*
 * Models a loyalty operations history as a title plus a list of operations, each with texts, date,
 * amounts and flags.
 */
package ru.torrodex.mobileapp.domain.models.loyalty

/**
 * Called with no arguments, it gives a fixed default title and no operations.
 */
data class LoyaltyHistory(
    val title: String = "История операций",
    val operations: List<Operation> = emptyList()
) {
    data class Operation(val text: String,
                         val action: String,
                         val date: String,
                         val increase:String,
                         val decrease: String,
                         val isIncreaseActive: Boolean,
                         val isDecreaseActive: Boolean,
                         val increaseMessage: String,
                         val decreaseMessage: String,
                         val expiration: String,
                         val purchasePlace:String)
}
