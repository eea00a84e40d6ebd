package ru.torrodex.mobileapp.data.dto.delivery

import ru.torrodex.mobileapp.data.dto.store.MapCoordinatesData
import app.util.check.p_2

/**
 * Every property is nullable and defaults to null, so a payload missing any key still builds an
 * instance. Store and warehouse pickup values are kept in separate fields.
 */
data class DeliveryStoreData(

    @p_2(name = "id")
    val id: String? = null,

    @p_2(name = "name")
    val name: String? = null,

    @p_2(name = "cityName")
    val cityName: String? = null,

    @p_2(name = "address")
    val address: String? = null,

    @p_2(name = "phoneNumber")
    val phoneNumber: String? = null,

    @p_2(name = "schedule")
    val schedule: String? = null,

    @p_2(name = "coords")
    val coords: MapCoordinatesData? = null,

    @p_2(name = "fromStoreDate")
    val fromStoreDate: String? = null,

    @p_2(name = "fromStoreKeepDays")
    val fromStoreKeepDays: Long? = null,

    @p_2(name = "fromStoreValue")
    val fromStoreValue: String? = null,

    @p_2(name = "fromWarehouseData")
    val fromWarehouseData: String? = null,

    @p_2(name = "fromWarehouseDataValue")
    val fromWarehouseDataValue: String? = null,

    @p_2(name = "fromWarehouseKeepDays")
    val fromWarehouseKeepDays: Long? = null,
)
