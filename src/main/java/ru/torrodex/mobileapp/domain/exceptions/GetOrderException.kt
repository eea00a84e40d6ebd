package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs during the order loading.
 *
 * @param orderId ID of an order.
 */
class GetOrderException(orderId: String, message: String, cause: Throwable?) : BusinessException(message, cause)
