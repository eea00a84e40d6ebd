/*
 * Keeps just the vote listener, exposed to Java as a field. As a fun interface, the listener can
 * be given as a Kotlin lambda.
 */
package productreviews

/**
 * The product page's reviews: a vote on one of them goes to [listener] with the review's id and
 * whether the review was found useful.
 */
class ProductReviewsAdapter(@JvmField val listener: ReviewVoteListener) {

    fun interface ReviewVoteListener {
        fun onVote(reviewId: String, useful: Boolean)
    }
}
