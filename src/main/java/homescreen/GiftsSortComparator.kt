/*
 * Compares two cards by the nested price value, so sorting with it gives ascending prices; equal
 * prices compare as 0.
 */
package homescreen

import ru.torrodex.mobileapp.domain.models.product.ProductCard

/**
 * Display order of the gift ideas: cheaper before dearer. The price chips scroll to indices counted
 * in price order, so the shown list has to follow the same order.
 */
class GiftsSortComparator : Comparator<ProductCard> {
    override fun compare(first: ProductCard, second: ProductCard): Int =
        first.price.price.compareTo(second.price.price)
}
