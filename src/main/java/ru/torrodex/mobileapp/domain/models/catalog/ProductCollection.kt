/*
 * Defines the shared shape of any titled list of product cards.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.product.ProductCard

interface ProductCollection {
    val products: List<ProductCard>
    val title: String
}
