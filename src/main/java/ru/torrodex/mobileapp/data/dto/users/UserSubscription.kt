/*
 * Holds one subscription's name, description, rubric code and subscribed flag, all non-null.
 */
package ru.torrodex.mobileapp.data.dto.users

data class UserSubscription(val name: String,
                            val description: String,
                            val rubricCode: String,
                            val isSubscribed: Boolean)
