package ru.torrodex.mobileapp.domain.exceptions

/**
 * Indicates an error that occurs when canceling the shipment.
 *
 * @param shipmentId ID of a shipment to be canceled.
 */
class CancelShipmentException(shipmentId: String, message: String,  cause: Throwable?) : BusinessException(message, cause)
