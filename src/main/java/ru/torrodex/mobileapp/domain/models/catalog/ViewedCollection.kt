/*
 * A titled list of product cards implementing ProductCollection, with the same shape as
 * SimilarCollection and YouMayLikeCollection.
 */
package ru.torrodex.mobileapp.domain.models.catalog

import ru.torrodex.mobileapp.domain.models.product.ProductCard

data class ViewedCollection(
    override val products: List<ProductCard>,
    override val title: String
) : ProductCollection
