/*
 * Reads and updates viewed-products data through ShopService, using the region stored in
 * preferences. Each public method rethrows cancellation and Error, then uses recoverCatching to
 * turn any other failure into a ViewedProductsException that keeps the original throwable as its
 * cause. Viewed-collection responses are mapped by toViewedCollection.
 */
package app.repository

import android.content.SharedPreferences
import api.ShopService
import app.api.ViewedApi
import java.util.concurrent.CancellationException
import app.network.handleHttpError
import app.network.toApiError as toCartError
import app.util.check.toDomainProductList
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.dto.products.collections.CollectionData
import ru.torrodex.mobileapp.domain.exceptions.ViewedProductsException
import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection
import region.RegionStorage

class ViewedRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences,
) : ViewedApi {

    // Cancellation and errors propagate; any other failure is wrapped in ViewedProductsException.
    override suspend fun getViewedCollection(): Result<ViewedCollection> =
        (try {
            val regionId = RegionStorage.getRegion(prefs).regionId
            val lang = "ru-RU"
            val offset = 0
            // Only the first page is requested: offset 0, at most 10 products.
            val limit = 10
            Result.success(
                openCommerceApi.getViewedProducts(regionId, "web", lang, offset, limit).toViewedCollection()
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            // For the wrapped exception, an HttpException's mapped API error message wins, then
            // the exception's own message, then a fixed fallback. Because the lambda throws,
            // recoverCatching returns that exception as a failure.
            Result.failure(e)
        }).recoverCatching { e ->
            throw ViewedProductsException(
                (e as? HttpException)?.toCartError()?.message
                    ?: e.message
                    ?: "Проблема получения просмотренных товаров",
                e
            )
        }

    override suspend fun removeViewedItem(productId: String): Result<Boolean> =
        (try {
            val regionId = RegionStorage.getRegion(prefs).regionId
            val lang = "ru-RU"
            // The user id is 0 when the key is absent.
            val userid = prefs.getInt("fuserId", 0)
            val response = openCommerceApi.addViewedProduct(regionId, "web", lang, productId, userid)
            // The value is true only for status 201; any other status that comes back without an
            // exception gives a successful result holding false.
            Result.success(response.code() == 201)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }).recoverCatching { e ->
            (e as? HttpException)?.handleHttpError()
            // The message comes straight from the exception, falling back to a fixed text
            // containing productId.
            throw ViewedProductsException(
                e.message ?: "Не удалось отметить продукт $productId как просмотренный",
                e
            )
        }
}

private fun CollectionData.toViewedCollection() = ViewedCollection(
    products = items?.toDomainProductList() ?: emptyList(),
    title = title ?: ""
)
