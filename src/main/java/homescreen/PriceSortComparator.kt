/*
 * Compares the nested price values of two cards; equal prices give 0, so their relative order is
 * left to the sort.
 */
package homescreen

import ru.torrodex.mobileapp.domain.models.product.ProductCard

/**
 * Orders product cards by price, cheapest first, as the gift price chips need.
 */
class PriceSortComparator : Comparator<ProductCard> {
    override fun compare(first: ProductCard, second: ProductCard): Int =
        first.price.price.compareTo(second.price.price)
}
