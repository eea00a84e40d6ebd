/*
 * Suspend calls that fetch the product collections a screen shows, each answer wrapped in a Result
 * so that a failure arrives as a value. The gift and you-may-like collections take no argument.
 * The popular, accessories and similar collections are fetched for the product whose id is passed.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.catalog.AccessoriesCollection;
import ru.torrodex.mobileapp.domain.models.catalog.GiftCollection;
import ru.torrodex.mobileapp.domain.models.catalog.PopularCollection;
import ru.torrodex.mobileapp.domain.models.catalog.SimilarCollection;
import ru.torrodex.mobileapp.domain.models.catalog.YouMayLikeCollection;

interface CollectionApi {
    /**
     * Get gift collection.
     */
    suspend fun getGiftCollection(): Result<GiftCollection>

    /**
     * Get popular collection.
     */
    suspend fun getPopularCollection(productId: String): Result<PopularCollection>

    /**
     * Get YouMayLike collection.
     */
    suspend fun getYouMayLikeCollection(): Result<YouMayLikeCollection>

    /**
     * Get accessories collection.
     */
    suspend fun getAccessoriesCollection(productId: String): Result<AccessoriesCollection>

    /**
     * Get similar products collection.
     */
    suspend fun getSimilarCollection(productId: String): Result<SimilarCollection>
}
