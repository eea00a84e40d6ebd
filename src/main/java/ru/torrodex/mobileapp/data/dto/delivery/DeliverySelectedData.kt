/*
 * Moshi-mapped model of the chosen delivery: a required type code, an optional data block per
 * method, and an optional price and date.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import com.squareup.moshi.Json

data class DeliverySelectedData(
    @Json(name = "deliveryTypeCode") val deliveryTypeCode: DeliveryTypeCode,
    @Json(name = "pickupInStoreDeliveryData") val pickupInStoreDeliveryData: PickupInStoreDeliveryRequestData? = null,
    @Json(name = "pickPointDeliveryData") val pickPointDeliveryData: PickPointDeliveryRequestData? = null,
    @Json(name = "courierDeliveryData") val courierDeliveryData: CourierDeliveryRequestData? = null,
    @Json(name = "deliveryPrice") val deliveryPrice: Long? = null,
    @Json(name = "deliveryDate") val deliveryDate: String? = null,
) {

    enum class DeliveryTypeCode(val value: String) {
        @Json(name = "pickup-in-store")
        pickupMinusInMinusStore("pickup-in-store"),

        @Json(name = "pickpoint")
        pickpoint("pickpoint"),

        @Json(name = "courier")
        courier("courier");
    }
}
