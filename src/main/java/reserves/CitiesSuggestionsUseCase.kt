package reserves

import kotlinx.coroutines.flow.Flow

/**
 * The use case that moves the user's reserves to a newly chosen region.
 */
interface CitiesSuggestionsUseCase {
    /**
     * True when the backend moved the reserves (HTTP 201).
     */
    suspend fun changeRegionReserves(): Flow<Result<Boolean>>
}
