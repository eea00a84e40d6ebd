package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.StoreApi
import java.util.concurrent.CancellationException
import mappers.toDomainCity
import ru.torrodex.mobileapp.data.models.StoreServiceCategory
import ru.torrodex.mobileapp.domain.models.Price
import ru.torrodex.mobileapp.domain.models.stores.StoreList
import region.RegionStorage
import ru.torrodex.mobileapp.data.models.StoreList as DataStoreList
import ru.torrodex.mobileapp.domain.models.delivery.Metro as DeliveryMetro
import ru.torrodex.mobileapp.domain.models.stores.StoreListMeta as DomainStoreListMeta
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceCategory as DomainStoreServiceCategory
import ru.torrodex.mobileapp.domain.models.stores.StoreServiceItem as DomainStoreServiceItem

class StoresRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences,
) : StoreApi {

    // Cancellation and errors propagate; any other failure becomes a failed result.
    override suspend fun getStores(datafilter: String): Result<StoreList> = try {
        // The region is read again on each call, so a region change in preferences applies to the
        // next request; a non-Error exception here also ends up as a failed result.
        val regionId = RegionStorage.getRegion(prefs).regionId
        val response = openCommerceApi.getStores(regionId, "web", "ru-RU", datafilter)
        Result.success(response.toDomainStoreList())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Error) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * A null items list gives an empty store list rather than a failure, and a null coordinates
     * object still produces MapCoordinatesData with both values as empty strings.
     */
    fun DataStoreList.toDomainStoreList() = StoreList(
        items = items?.map { item ->
            StoreList.StoreListData(
                id = item.id ?: "",
                code = item.code ?: "",
                externalCode = item.externalCode ?: "",
                cityId = item.cityId ?: "",
                cityName = item.cityName ?: "",
                name = item.name ?: "",
                address = item.address ?: "",
                metro = item.metro?.map { DeliveryMetro(it.name ?: "", it.color ?: "") } ?: emptyList(),
                phone = item.phone ?: "",
                serviceCategory = item.serviceCategory?.map { it.toDomainServiceCategory() } ?: emptyList(),
                schedule = item.schedule ?: "",
                coordinates = StoreList.StoreListData.MapCoordinatesData(
                    item.coordinates?.lat ?: "",
                    item.coordinates?.lon ?: ""
                ),
                deliveryZone = item.deliveryZone ?: emptyList(),
                logo = item.logo ?: ""
            )
        } ?: emptyList(),
        meta = meta?.let { meta ->
            DomainStoreListMeta(
                meta.cities?.map { it.toDomainCity() } ?: emptyList(),
                meta.services?.map { it.toDomainServiceCategory() } ?: emptyList()

            )
        } ?: DomainStoreListMeta()
    )

    /**
     * Service descriptions go into description, and price is always a default Price().
     */
    fun StoreServiceCategory.toDomainServiceCategory() = DomainStoreServiceCategory(
        id = id ?: "",
        name = name ?: "",
        description = description ?: "",
        services = services?.map {
            DomainStoreServiceItem(
                id = it.id ?: "",
                name = it.name ?: "",
                article = it.article ?: "",
                description = it.description ?: "",
                price = Price()
            )
        } ?: emptyList(),
    )
}
