package ru.torrodex.mobileapp.domain.models.returns

import ru.torrodex.mobileapp.domain.models.Price

/**
 * @param name Название товара
 */
data class ReturnAllOfRefundProducts(

    val id: String? = null,
    val refundReason: String? = null,
    val article: String? = null,
    val refundReasonId: String? = null,
    val refundQuantity: Float? = null,
    /* Название товара */
    val name: String? = null,
    val media: String? = null,
    val propertySize: String? = null,
    val price: Price? = null
)
