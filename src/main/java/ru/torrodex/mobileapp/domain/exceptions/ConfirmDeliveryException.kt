package ru.torrodex.mobileapp.domain.exceptions

import ru.torrodex.mobileapp.domain.models.delivery.ConfirmDeliveryParams

/**
 * Indicates an error that occurs when attempting to confirm the delivery.
 *
 * @param confirmDeliveryParams parameters used for confirming the delivery.
 */
class ConfirmDeliveryException(confirmDeliveryParams: ConfirmDeliveryParams, message: String?, cause: Throwable?) : BusinessException(message, cause)
