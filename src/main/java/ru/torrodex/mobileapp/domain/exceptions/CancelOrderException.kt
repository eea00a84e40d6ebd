package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when cancel the order.
 *
 * @param orderId ID of an order to be canceled.
 */
class CancelOrderException(orderId: String, message: String, cause: Throwable?) : BusinessException(message, cause)
