package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs during all orders loading.
 */
class GetAllOrdersException(message: String, cause: Throwable?) : BusinessException(message, cause)
