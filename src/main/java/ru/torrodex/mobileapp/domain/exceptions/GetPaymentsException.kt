package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs while fetching payment methods for the checkout.
 *
 * @param details details about the error.
 */
class GetPaymentsException(details: String?, message: String, cause: Throwable?) : BusinessException(message, cause)
