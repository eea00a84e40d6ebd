package ru.torrodex.mobileapp.domain.models.order

/**
 * Tracking state of one shipment as the tracking dialog shows it: the package number (the shipment
 * id when the service gives none), the current status, the delivery date, the track number, the
 * courier service and the status history, oldest first.
 */
data class OrderTrack(
    val shipmentId: String,
    val packageNumber: String? = null,
    val actualStatus: String? = null,
    val deliveryDate: String? = null,
    val trackNumber: String? = null,
    val courierServiceName: String? = null,
    val shipmentStatusList: List<TrackOrderResultShipment.TrackOrderStatusItem> = emptyList()
)
