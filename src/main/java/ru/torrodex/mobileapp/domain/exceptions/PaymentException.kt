package ru.torrodex.mobileapp.domain.exceptions

import ru.torrodex.mobileapp.domain.models.payments.OnlinePaymentRequestParams

/**
 * Indicates an error that occurs during the payment request.
 *
 * @param orderId ID of an order to be paid.
 * @param params a set of parameters for request.
 */
class PaymentException(orderId: String, params: OnlinePaymentRequestParams, message: String, cause: Throwable?) : BusinessException(message, cause)
