/*
 * Pairs a rubric code with a subscribed flag; neither field is nullable.
 */
package ru.torrodex.mobileapp.data.dto.users

data class UserChangeSubscription(
    val rubricCode: String,
    val isSubscribed: Boolean
)
