/*
 * Models a store list made of stores plus metadata listing cities and service categories. Each
 * store holds its coordinates as strings, which toLatLng converts to a map LatLng. Its one mutable
 * field, filteredHide, lets a store be flagged hidden in place.
 */
package ru.torrodex.mobileapp.domain.models.stores

import com.google.android.gms.maps.model.LatLng
import ru.torrodex.mobileapp.domain.models.delivery.Metro

data class StoreList(
    var items: List<StoreListData> = listOf(),
    var meta: StoreListMeta = StoreListMeta()
) {
    data class StoreListData(
        val id: String = "",
        val code: String = "",
        val externalCode: String = "",
        val cityId: String = "",
        val cityName: String = "",
        val name: String = "",
        val address: String = "",
        val metro: List<Metro> = emptyList(),
        val phone: String = "",
        val serviceCategory: List<StoreServiceCategory> = emptyList(),
        val schedule: String = "",
        val coordinates: MapCoordinatesData = MapCoordinatesData(),
        val deliveryZone: List<List<Float>> = emptyList(),
        val logo: String = "",
        var filteredHide: Boolean = false
    ) {
        data class MapCoordinatesData(
            val lat: String = "",
            val lon: String = ""
        )
        fun toLatLng(): LatLng {
            return LatLng(coordinates.lat.toDouble(), coordinates.lon.toDouble())
        }
    }
}
