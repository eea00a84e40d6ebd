/*
 * Plain holder of a price-exceeded flag and two optional maximum limits.
 */
package ru.torrodex.mobileapp.data.dto.cart

data class CartMetaData(
  val priceExceeded: Boolean,
  val maxAvailablePrice: Int?,
  val maxAvailableQuantity: Int?
)
