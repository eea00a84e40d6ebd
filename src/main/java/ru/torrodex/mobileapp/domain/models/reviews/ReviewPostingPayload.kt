package ru.torrodex.mobileapp.domain.models.reviews

/**
 * rate is a whole number here, unlike the Float rate on Review. rangeAge stays null unless given.
 */
data class ReviewPostingPayload(
    // user identification
    val userId: Int,

    // rate
    val rate: Int,

    // shopper review title
    val reviewTopic: String,

    // shopper review content
    val reviewText: String,

    // whether the shopper would recommend the product
    val wouldRecommend: Boolean,

    // usage period
    val periodOfUsage: String,

    // age range

    val rangeAge: String? = null

)
