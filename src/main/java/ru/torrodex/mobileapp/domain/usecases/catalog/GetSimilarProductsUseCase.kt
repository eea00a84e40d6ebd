package ru.torrodex.mobileapp.domain.usecases.catalog

import app.api.CollectionApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.SimilarCollection
import tracing.toDataEvent
import app.catalog.usecase.SimilarCollectionSource

/**
 * Use case implementation for fetching similar products details.
 *
 * This class is responsible for making calls to the collection repository.
 * It follows the domain-layer's responsibility to retrieve similar products data.
 *
 * @param collectionRepository Data-layer repository for collection retrieval.
 */
class GetSimilarProductsUseCaseImpl(
    private val collectionRepository: CollectionApi
) : SimilarCollectionSource {

    /**
     * Cold flow: each collection calls the repository again. flowOn runs that call on the IO
     * dispatcher, while the collector keeps its own context.
     */
    override suspend fun fetchSimilarCollection(productId: String): Flow<DataEvent<SimilarCollection>> = flow {
        // LOADING, with both other fields null, is emitted before the request starts.
        emit(DataEvent(DataEvent.Status.LOADING, null, null))

        // Fetch similar collection result from repository
        val similarCollectionResult = collectionRepository.getSimilarCollection(productId)

        // Convert the result to a DataEvent and emit it
        emit(similarCollectionResult.toDataEvent())
    }.flowOn(Dispatchers.IO)
}
