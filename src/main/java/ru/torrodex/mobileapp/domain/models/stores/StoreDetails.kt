/*
 * Holds one store's full details as a mutable data class with a default for every property, so it
 * can be built without arguments and filled in afterwards.
 */
package ru.torrodex.mobileapp.domain.models.stores

import ru.torrodex.mobileapp.domain.models.delivery.PickPoint

/**
 * As a data class with var properties, equals and hashCode follow the current field values, so
 * changing a field after using the object as a map key loses it.
 */
data class StoreDetails(
    var id: String = "",
    var externalCode: String = "",
    var code: String = "",
    var cityId: String = "",
    var cityName: String = "",
    var name: String = "",
    var address: String = "",
    var metro: List<PickPoint.Metro> = listOf(),
    var phone: String = "",
    var serviceCategory: List<StoreServiceCategory> = listOf(),
    var schedule: String = "",
    var coordinates: StoreList.StoreListData.MapCoordinatesData = StoreList.StoreListData.MapCoordinatesData(),
    var deliveryZone: List<List<Float>> = listOf(),
    var logo: String = "",
    var phoneForCall: String = "",
    var socialLinks: List<SocialLink> = listOf(),
    var storeLocationPublicTransport: String = "",
    var storeLocationCar: String = "",
    var storeDescription: String = "",
    var about: String = "",
    var experts: List<String> = listOf(),
    var temporarilyClosed: Boolean = false,
    var notification: String = ""
) {
    /**
     * Pairs a code with a url, both defaulting to empty strings; lists of these fill socialLinks.
     */
    data class SocialLink(
        var code: String = "",
        var url: String = ""
    )
}
