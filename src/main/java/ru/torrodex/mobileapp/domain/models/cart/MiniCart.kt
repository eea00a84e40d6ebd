/*
 * Compact cart model whose defaults build an empty cart with a fresh MiniCheque.
 */
package ru.torrodex.mobileapp.domain.models.cart

data class MiniCart(
        var items: List<Item> = listOf(),
        var miniCheque: MiniCheque = MiniCheque()
) {
    data class Item(
        var articleId: String = "",
        var quantity: Int = 0,
        var cartItemId: Int = 0
    )
}
