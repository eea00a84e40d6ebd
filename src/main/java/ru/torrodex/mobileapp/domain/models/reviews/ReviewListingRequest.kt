package ru.torrodex.mobileapp.domain.models.reviews

/**
 * With the defaults this asks for reviews 0 to 9, sorted by useful. Offset and limit are not
 * checked here.
 */
data class ReviewListingRequest(
    // the starting position of the first review in the list
    var offset: Int = 0,

    // count of reviews returned
    var limit: Int = 10,

    // criteria
    var filterMap: Map<String, String>? = null,

    // order of the returned review list
    var sort: ReviewSorting = ReviewSorting.useful
) {
    enum class ReviewSorting {
        // create date in ascending order
        datecreate_asc,

        // create date in decrease order
        datecreate_desc,

        // number of useful vote
        useful,

        // num of positive rate
        positive
    }
}
