/*
 * Holds a titled list of product cards as one ProductCollection.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.product.ProductCard

data class AccessoriesCollection(
    override val products: List<ProductCard>,
    override val title: String
) : ProductCollection
