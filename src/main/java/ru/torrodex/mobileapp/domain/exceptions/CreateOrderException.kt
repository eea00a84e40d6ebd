package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when trying to create an order.
 */
class CreateOrderException(message: String, cause: Throwable?) : BusinessException(message, cause)
