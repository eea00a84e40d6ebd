/*
 * Tells whether a review may be posted; canPost defaults to false, and a reason string comes with
 * it.
 */
package ru.torrodex.mobileapp.domain.models.reviews

data class CanPostReview(
    val canPost: Boolean = false,
    val reason: String = ""
)
