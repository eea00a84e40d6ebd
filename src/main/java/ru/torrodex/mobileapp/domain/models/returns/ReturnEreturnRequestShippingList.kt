/*
 * Pairs a shipping id with its product list; both fields default to null.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnEreturnRequestShippingList(
    val shippingId: String? = null,
    val productList: List<ReturnEreturnRequestProductList>? = null
)
