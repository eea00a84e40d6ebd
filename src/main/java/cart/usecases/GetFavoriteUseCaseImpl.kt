/*
 * Fetches suggested terms for one string from SearchHistoryApi and emits that list once, with the
 * call running on the IO dispatcher.
 */
package cart.usecases

import app.api.SearchHistoryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetFavoriteUseCaseImpl(
    private val favoritesRepository: SearchHistoryApi,
) : NameListLoader {

    override suspend fun fetchNames(someString: String): Flow<List<String>> =
        flow {

            // The list is emitted as returned, with no filtering, sorting or removal of
            // duplicates.
            val searchTermList = favoritesRepository.getSuggestedTerms(someString)
            emit(searchTermList)
        }.flowOn(Dispatchers.IO)

}
