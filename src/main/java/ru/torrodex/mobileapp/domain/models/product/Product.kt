/*
 * Holds a product's full description as plain mutable data, with no behavior of its own. Sizes,
 * color variants and five kinds of titled text section are nested types. Every field is a var, so
 * callers can change a product in place. Data-class equality compares all fields, including the
 * lists.
 */
package ru.torrodex.mobileapp.domain.models.product

import ru.torrodex.mobileapp.domain.models.Badge
import ru.torrodex.mobileapp.domain.models.Price

/**
 * Badge is the only parameter with a default, so every other field must be given when
 * constructing.
 */
data class Product(
    var id: String,
    var name: String,
    var price: Price,
    var sizes: List<Size>,
    var colorVariants: List<ColorVariant>,
    var about: String,
    var advantages: List<Advantage>,
    var composition: List<Composition>,
    var recommendations: List<Recommendation>,
    var instructions: List<Instruction>,
    var specifications: List<Specification>,
    var rating: Float,
    var reviews: Int,
    var brand: String,
    var image: String,
    var badge: Badge = Badge(),
    var gallery: List<String>,
    var available: Boolean
) {
    /**
     * Advantage, Composition, Recommendation, Instruction and Specification share the same three
     * fields, each defaulting to an empty string.
     */
    data class Advantage(
        var title: String = "",
        var description: String = "",
        var image: String = ""
    )

    data class Composition(
        var title: String = "",
        var description: String = "",
        var image: String = ""
    )

    data class Recommendation(
        var title: String = "",
        var description: String = "",
        var image: String = ""
    )

    data class Instruction(
        var title: String = "",
        var description: String = "",
        var image: String = ""
    )

    data class Specification(
        var title: String = "",
        var description: String = "",
        var image: String = ""
    )

    data class ColorVariant(
        var id: String,
        var image: String,
        var current: Boolean
    )

    /**
     * Each size carries its own price and cart state, apart from the product-level price; this
     * code does not keep inCart and inCartQuantity consistent.
     */
    data class Size(
        var id: String,
        var name: String,
        var available: Boolean,
        var inCart: Boolean,
        var inCartQuantity: Int,
        var cartItemId: Int,
        var isSelected: Boolean,
        var price: Price
    )
}
