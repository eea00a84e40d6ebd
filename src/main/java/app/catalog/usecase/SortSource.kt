/*
 * Catalog contract for the available sort options, delivered as one list per emitted Result.
 */
package app.catalog.usecase;

import ru.torrodex.mobileapp.domain.models.catalog.Sort;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of results rather than data events, holding sort options.
 */
interface SortSource {
    suspend fun fetchSorts(): Flow<Result<List<Sort>>>
}
