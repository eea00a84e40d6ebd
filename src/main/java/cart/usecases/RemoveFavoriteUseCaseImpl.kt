/*
 * Fetches search history for two strings from SearchHistoryApi and emits that list once, with the
 * call running on the IO dispatcher.
 */
package cart.usecases

import app.api.SearchHistoryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RemoveFavoriteUseCaseImpl(
    private val favoritesRepository: SearchHistoryApi
) : PairCodeListLoader {

    override suspend fun fetchCodesForPair(
        someString1: String,
        someString2: String
    ): Flow<List<String>> =
        flow {
            // Both strings are passed through in order, and the list comes back unchanged.
            emit(favoritesRepository.getSearchHistory(someString1, someString2))
        }.flowOn(Dispatchers.IO)
}
