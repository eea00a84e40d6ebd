/*
 * Describes one selectable delivery type with its name, date, price, description texts, logo and a
 * disabled flag.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import ru.torrodex.mobileapp.domain.models.Price

/**
 * Every property is nullable and defaults to null, so disabled may be true, false or null.
 */
data class DeliveryTypeInfo(
    val deliveryTypeCode: String? = null,
    val name: String? = null,
    val dateValue: String? = null,
    val date: String? = null,
    val price: Price? = null,
    val description: String? = null,
    val detailDescription: String? = null,
    val disabled: Boolean? = null,
    val logo: String? = null,
)
