/*
 * Holds one product code and its return entries; both fields default to null.
 */
package ru.torrodex.mobileapp.domain.models.returns

data class ReturnEreturnRequestProductList(
    val productCode: String? = null,
    val productReturnInfo: List<ReturnEreturnRequestProductReturnInfo>? = null
)
