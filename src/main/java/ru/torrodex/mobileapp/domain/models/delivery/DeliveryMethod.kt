/*
 * Describes one delivery option by time, price, method, store and company; only deliveryTime is
 * non-null.
 */
package ru.torrodex.mobileapp.domain.models.delivery

import ru.torrodex.mobileapp.domain.models.Price

data class DeliveryMethod(val deliveryTime: String, val deliveryPrice: Price?, val deliveryMethod: String?, val deliveryStore: String?, val deliveryCompany: String?)
