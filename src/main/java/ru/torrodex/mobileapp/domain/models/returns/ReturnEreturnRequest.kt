package ru.torrodex.mobileapp.domain.models.returns

/**
 * @param orderNumber Номер заказа
 * @param returnId id  возврата
 */
data class ReturnEreturnRequest(

    val orderNumber: String? = null,
    val returnId: String? = null,
    val shippingList: List<ReturnEreturnRequestShippingList>? = null
)
