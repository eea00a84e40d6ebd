/*
 * Holds an order's shipment tracking details, each field nullable and defaulting to null so
 * partial data still builds.
 */
package ru.torrodex.mobileapp.domain.models.order

data class TrackOrderResultShipment(
    val status: String? = null,
    val deliveryDate: String? = null,
    val trackNumber: String? = null,
    val trackUrl: String? = null,
    val deliveryCompany: String? = null,
    val deliveryCompanyUrl: String? = null,
    val needPay: Boolean? = null,
    val statusHistory: List<TrackOrderStatusItem>? = null
) {
    /**
     * One entry of the shipment's status history, pairing a status with its date.
     */
    data class TrackOrderStatusItem(
        val status: String? = null,
        val deliveryDate: String? = null
    )
}
