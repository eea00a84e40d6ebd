/*
 * Calls clearSearchHistory for the given name and emits its Result<Unit> once, with the call
 * running on the IO dispatcher.
 */
package cart.usecases

import app.api.SearchHistoryApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddUserToFavoritesUseCaseImpl(
    private val favoritesRepository: SearchHistoryApi
) : ItemDeleter {

    override suspend fun deleteItem(name: String): Flow<Result<Unit>> =
        flow {
            // A failure held inside the Result is passed to the collector unchanged.
            emit(favoritesRepository.clearSearchHistory(name))
        }.flowOn(Dispatchers.IO)

}
