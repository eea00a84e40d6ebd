/*
 * Emits the repository's single Result once per collection. There is no flowOn, so the call runs
 * in the collector's context.
 */
package reserves

import app.api.FeatureFlagApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChangeRegionReservesUseCaseImpl(private val reservesRepository: FeatureFlagApi) :
    CitiesSuggestionsUseCase {
    override suspend fun changeRegionReserves(): Flow<Result<Boolean>> = flow {
        emit(reservesRepository.changeRegion())
    }
}
