package ru.torrodex.mobileapp.data.models

import com.squareup.moshi.Json

/**
 * Body of the subscriptions update: the subscription's name and whether the user takes it.
 */
data class UserSubscriptionParams(
    @Json(name = "name")
    val name: String,
    @Json(name = "value")
    val value: Boolean
)
