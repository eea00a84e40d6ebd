package ru.torrodex.mobileapp.domain.models.reviews

/**
 * Fields from moderated onward have defaults (empty string, zero, false or null), so callers can
 * build a review with only the first ten values.
 */
data class Review(
    // unique identification
    val id: String,

    // shopper review creation date
    val date: String,

    // review creator's name
    val customerName: String,

    // rate
    val rate: Float,

    // usage period
    val periodOfUsage: String,

    // shopper review title
    val title: String,

    // shopper review content
    val text: String,

    // count of up votes
    val upVotes: Int,

    // count of down votes
    val downVotes: Int,

    // productRating
    val productRating: Float,

    // whether the review is moderated
    val moderated: Boolean = false,

    // gender
    val gender: String = "",

    // rangeAge
    val rangeAge: String = "",

    // reviewDate
    val reviewDate: String = "",

    //language
    val language: String = "",

    // positive vote count
    val votesPositive: Int = 0,

    // negative vote count
    val votesNegative: Int = 0,

    // company answer
    val companyAnswer: CompanyAnswer? = null

) {
    /**
     * All fields are var, so an answer can change after creation, and its equality and hash follow
     * the current values.
     */
    data class CompanyAnswer(

        var firstName: String = "",

        var lastName: String = "",

        var text: String = ""
    ) {
        /**
         * Always joins with one space, so an empty last name leaves a trailing space and both
         * empty give " ".
         */
        val fullName: String
            get() = "$firstName $lastName"

    }
}
