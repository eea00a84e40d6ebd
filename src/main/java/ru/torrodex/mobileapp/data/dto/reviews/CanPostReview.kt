/*
 * Pairs whether a review may be posted with a reason string.
 */
package ru.torrodex.mobileapp.data.dto.reviews

data class CanPostReview(
        val canPost: Boolean,
        val reason: String
)
