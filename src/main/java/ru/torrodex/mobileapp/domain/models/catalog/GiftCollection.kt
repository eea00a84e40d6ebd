/*
 * Pairs a titled product card list with a priceRange list, implementing ProductCollection.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.product.ProductCard

data class GiftCollection(
    override val products: List<ProductCard>,
    override val title: String,
    val priceRange: List<Int>
) : ProductCollection
