/*
 * Recently viewed items: fetching the collection and removing one item.
 */
package app.api;

import ru.torrodex.mobileapp.domain.models.catalog.ViewedCollection;

interface ViewedApi {
    /**
     * Fetches the whole collection at once.
     */
    suspend fun getViewedCollection(): Result<ViewedCollection>

    /**
     * Removal is by id and completes with a Boolean.
     */
    suspend fun removeViewedItem(id: String): Result<Boolean>
}
