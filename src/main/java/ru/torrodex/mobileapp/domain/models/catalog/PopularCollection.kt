/*
 * Implements ProductCollection as a plain pair of a product card list and its title.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.product.ProductCard

data class PopularCollection(
    override val products: List<ProductCard>,
    override val title: String,
) : ProductCollection
