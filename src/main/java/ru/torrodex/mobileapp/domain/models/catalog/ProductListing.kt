/*
 * Pairs a product card list with a total count kept apart from it.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.product.ProductCard

data class ProductListing(
    var products: List<ProductCard>,
    var total: Long
)
