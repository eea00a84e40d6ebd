/*
 * Paging, optional filters and sort order for a review listing, defaulting to offset 0, limit 10,
 * USEFUL.
 */
package ru.torrodex.mobileapp.data.dto.reviews

data class ReviewRequestPayload(
    var offset: Int = 0,
    var limit: Int = 10,
    var filterMap: Map<String, String>? = null,
    var sort: ReviewSorting = ReviewSorting.USEFUL
) {
    enum class ReviewSorting {
        USEFUL,
        POSITIVE,
        DATE_CREATION_ASC,
        DATE_CREATION_DESC
    }
}
