/*
 * Wraps one repository call in a cold flow moved to the IO dispatcher.
 */
package app.help.usecase

import app.api.HomeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.mobileapp.domain.models.content.HelpRegion

/**
 * The help regions from the content repository, one Result per collection.
 */
class GetHelpUseCaseImpl(private val contentRepository: HomeApi) : GetHelpUseCase {
    override suspend fun invoke(): Flow<Result<List<HelpRegion>>> = flow {
        // flowOn runs this block, not the collector, on IO, so the call stays off the collecting
        // thread.
        emit(contentRepository.getHelpRegions())
    }.flowOn(Dispatchers.IO)
}
