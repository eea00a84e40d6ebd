/*
 * Wraps one getRecentSearches call on two strings in a cold flow that emits the returned list
 * once, with the call running on the IO dispatcher.
 */
package cart.usecases

import app.api.SearchHistoryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddFavoriteUseCaseImpl(
    private val favoritesRepository: SearchHistoryApi
) : PairNameListLoader {

    override suspend fun fetchNamesForPair(
        someString1: String,
        someString2: String
    ): Flow<List<String>> =
        flow {
            // The call runs only when the flow is collected, and again on every new collection.
            emit(favoritesRepository.getRecentSearches(someString1, someString2))
        }.flowOn(Dispatchers.IO)
}
