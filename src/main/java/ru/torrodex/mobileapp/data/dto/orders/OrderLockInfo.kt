/*
 * Holds the optional first name, last name and start date of an order lock, each as a JSON string.
 */
package ru.torrodex.mobileapp.data.dto.orders

import com.squareup.moshi.Json

data class OrderLockInfo(
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "dateStart") val dateStart: String? = null
)
