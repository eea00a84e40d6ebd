/*
 * Loads product collections for gift ideas, popular items, "you may like", accessories and similar
 * products from ShopService, and turns each CollectionData response into a domain collection
 * wrapped in Result. Every public method follows the same path: read the region from prefs through
 * RegionStorage, call the service with the fixed "web" and "ru-RU" arguments, map the response
 * with a private mapper, and turn any other failure into a domain exception inside Result.failure.
 * Cancellation and Error are rethrown rather than wrapped. The mappers replace null items with an
 * empty list and a null title with "".
 */
package app.repository

import android.content.SharedPreferences

import java.util.concurrent.CancellationException

import app.api.CollectionApi

import api.ShopService

import region.RegionStorage

import ru.torrodex.mobileapp.data.dto.products.collections.CollectionData
import ru.torrodex.mobileapp.domain.exceptions.AccessoriesException
import ru.torrodex.mobileapp.domain.exceptions.GiftIdeasException
import ru.torrodex.mobileapp.domain.exceptions.PopularProductsException
import ru.torrodex.mobileapp.domain.exceptions.SimilarProductsException
import ru.torrodex.mobileapp.domain.exceptions.YouMayLikeProductsException
import ru.torrodex.mobileapp.domain.models.catalog.AccessoriesCollection
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection
import ru.torrodex.mobileapp.domain.models.catalog.SimilarCollection
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection

import app.util.check.toDomainProductList
import app.network.toApiError

class CollectionRepositoryImpl(
    private val openCommerceApi: ShopService,
    private val prefs: SharedPreferences
) : CollectionApi {

    /**
     * The region is read from prefs on every call, so a changed region applies to the next
     * request. The trailing arguments here are 0 and 50, while the other methods pass 0 and 10.
     */
    override suspend fun getGiftCollection(): Result<GiftCollection> = try {
        Result.success(
            mapGiftCollection(
                openCommerceApi.getGifts(RegionStorage.getRegion(prefs).regionId, "web", "ru-RU", 0, 50)
            )
        )
    } catch (ce: CancellationException) {
        throw ce
    } catch (error: Error) {
        // JVM Errors such as OutOfMemoryError escape unwrapped. Only the remaining throwables
        // become failures.
        throw error
    } catch (e: Throwable) {
        // The block always throws, so runCatching always returns Result.failure holding the domain
        // exception, which becomes the method's result.
        runCatching {
            // The message is chosen in this order: the server's message from toApiError for an
            // HttpException, then the exception's own message, then the fixed fallback text. For
            // example, an HttpException whose toApiError gives null falls through to e.message.
            val msg = (e as? retrofit2.HttpException)?.let { it.toApiError()?.message } ?: e.message ?: "Проблема получения идей для подарков"
            throw GiftIdeasException(msg, e)
        }
    }

    override suspend fun getPopularCollection(productId: String): Result<PopularCollection> = try {
        Result.success(
            mapPopularCollection(
                openCommerceApi.getPopularCollection(RegionStorage.getRegion(prefs).regionId, "web", "ru-RU", productId, 0, 10)
            )
        )
    } catch (ce: CancellationException) {
        throw ce
    } catch (error: Error) {
        throw error
    } catch (e: Throwable) {
        runCatching {
            val msg = (e as? retrofit2.HttpException)?.let { it.toApiError()?.message } ?: e.message ?: "Проблема получения популярных продуктов"
            // The exception carries the fixed tag "mainPageTop", not productId.
            throw PopularProductsException("mainPageTop", msg, e)
        }
    }

    override suspend fun getYouMayLikeCollection(): Result<YouMayLikeCollection> = try {
        Result.success(
            mapYouMayLikeCollection(
                openCommerceApi.getPopularCollection(RegionStorage.getRegion(prefs).regionId, "web", "ru-RU", "mainPageBottom", 0, 10)
            )
        )
    } catch (ce: CancellationException) {
        throw ce
    } catch (error: Error) {
        throw error
    } catch (e: Throwable) {
        runCatching {
            val msg = (e as? retrofit2.HttpException)?.let { it.toApiError()?.message } ?: e.message ?: "Проблема получения товаров группы 'Вам Понравиться'"
            throw YouMayLikeProductsException("mainPageBottom", msg, e)
        }
    }

    override suspend fun getAccessoriesCollection(productId: String): Result<AccessoriesCollection> = try {
        Result.success(
            mapAccessories(
                openCommerceApi.getAccessoriesCollection(RegionStorage.getRegion(prefs).regionId, "web", "ru-RU", productId, "productDetailBottom", 0, 10)
            )
        )
    } catch (ce: CancellationException) {
        throw ce
    } catch (error: Error) {
        throw error
    } catch (e: Throwable) {
        runCatching {
            val msg = (e as? retrofit2.HttpException)?.let { it.toApiError()?.message } ?: e.message ?: "Проблема получения аксуссуаров"
            throw AccessoriesException(productId, "productDetailBottom", msg, e)
        }
    }

    override suspend fun getSimilarCollection(productId: String): Result<SimilarCollection> = try {
        // The response is mapped inside the try, so a mapping exception also becomes a
        // SimilarProductsException failure.
        val mobileData = openCommerceApi.getSimilarCollection(RegionStorage.getRegion(prefs).regionId, "web", "ru-RU", productId, "productDetailTop", 0, 10)
        Result.success(mapSimilarCollection(mobileData))
    } catch (ce: CancellationException) {
        throw ce
    } catch (error: Error) {
        throw error
    } catch (e: Throwable) {
        runCatching {
            val msg = (e as? retrofit2.HttpException)?.let { it.toApiError()?.message } ?: e.message ?: "Ошибка получения похожих продуктов"
            throw SimilarProductsException(productId, "productDetailTop", msg, e)
        }
    }

    /**
     * Each mapper keeps the response order of the items.
     */
    private fun mapSimilarCollection(data: CollectionData): SimilarCollection {
        return SimilarCollection(
            products = data.items?.toDomainProductList() ?: emptyList(),
            title = data.title ?: ""
        )
    }

    private fun mapAccessories(data: CollectionData): AccessoriesCollection {
        return AccessoriesCollection(
            products = data.items?.toDomainProductList() ?: emptyList(),
            title = data.title ?: ""
        )
    }

    private fun mapPopularCollection(data: CollectionData): PopularCollection {
        return PopularCollection(
            products = data.items?.toDomainProductList() ?: emptyList(),
            title = data.title ?: ""
        )
    }

    private fun mapYouMayLikeCollection(data: CollectionData): YouMayLikeCollection {
        return YouMayLikeCollection(
            products = data.items?.toDomainProductList() ?: emptyList(),
            title = data.title ?: ""
        )
    }

    private fun mapGiftCollection(data: CollectionData): GiftCollection {
        val items = data.items?.toDomainProductList() ?: emptyList()
        val title = data.title ?: ""
        // giftRanges is a comma-separated list of integers, for example "1000,5000" becomes [1000,
        // 5000]. toInt does not trim, so " 5000" or an empty piece throws NumberFormatException.
        // That exception is raised inside the try of getGiftCollection and ends as a
        // GiftIdeasException failure.
        val giftRanges = data.giftRanges?.let {
            it.split(',').map { range -> range.toInt() }
        } ?: listOf()

        return GiftCollection(
            products = items,
            title = title,
            priceRange = giftRanges
        )
    }

}
