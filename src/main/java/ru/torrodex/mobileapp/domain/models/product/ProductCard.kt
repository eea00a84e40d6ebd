/*
 * Immutable product summary with price, rating, review count, image, badge and availability.
 */
package ru.torrodex.mobileapp.domain.models.product

import ru.torrodex.mobileapp.domain.models.Price

data class ProductCard(
    val id: String,
    val name: String,
    val price: Price,
    val rating: Float,
    val reviews: Int,
    val image: String,
    val badge: String,
    val badgeColor: String,
    val isAvailable: Boolean
)
