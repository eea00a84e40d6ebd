/*
 * Immutable subscription rubric with its code, description and whether the user is subscribed.
 */
package ru.torrodex.mobileapp.domain.models.profile

data class UserSubscription(
    val name: String,
    val rubricCode: String,
    val description: String,
    val isSubscribed: Boolean
)
