/*
 * Holds one store entry read from JSON, each property bound to its key by Moshi's @Json name.
 * Every property is nullable with a null default, so an absent key leaves null. Coordinates nest
 * as a MapCoordinatesData object, and the fromStore and fromWarehouse groups each pair strings
 * with a Long keep-days count.
 */
package ru.torrodex.mobileapp.data.dto.delivery

import ru.torrodex.mobileapp.data.dto.store.MapCoordinatesData
import com.squareup.moshi.Json

data class DeliveryStoreData(

    @Json(name = "id")
    val id: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "cityName")
    val cityName: String? = null,

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,

    @Json(name = "schedule")
    val schedule: String? = null,

    @Json(name = "coords")
    val coords: MapCoordinatesData? = null,

    @Json(name = "fromStoreDate")
    val fromStoreDate: String? = null,

    @Json(name = "fromStoreKeepDays")
    val fromStoreKeepDays: Long? = null,

    @Json(name = "fromStoreValue")
    val fromStoreValue: String? = null,

    @Json(name = "fromWarehouseData")
    val fromWarehouseData: String? = null,

    @Json(name = "fromWarehouseDataValue")
    val fromWarehouseDataValue: String? = null,

    @Json(name = "fromWarehouseKeepDays")
    val fromWarehouseKeepDays: Long? = null,
)
