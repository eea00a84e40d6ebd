/*
 * A titled list of product cards implementing ProductCollection; as a data class, instances with
 * equal products and title compare equal.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.product.ProductCard

data class YouMayLikeCollection(
    override val products: List<ProductCard>,
    override val title: String
) : ProductCollection
