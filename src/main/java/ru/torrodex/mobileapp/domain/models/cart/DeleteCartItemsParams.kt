/*
 * Carries the Int cart item ids to delete; an empty list names none.
 */
package ru.torrodex.mobileapp.domain.models.cart

data class DeleteCartItemsParams(
    val cartItemsIds: List<Int>
)
