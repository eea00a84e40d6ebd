/*
 * Wraps removeViewedItem for one product code in a cold flow on the IO dispatcher, emitting a
 * loading event with no data and then the call's result converted by toDataEvent.
 */
package app.catalog.usecase

import app.api.ViewedApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.torrodex.dataevent.core.DataEvent
import tracing.toDataEvent

class MarkProductAsViewedUseCaseImpl(
    private val viewedRepository: ViewedApi
) : ProductFlagSource {

    override suspend fun fetchProductFlag(productCode: String): Flow<DataEvent<Boolean>> {
        return flow {
            emit(
                DataEvent<Boolean>(DataEvent.Status.LOADING, null, null)
            )
            // The flow builder is cold, so every new collection runs its own removal call, and
            // nothing runs until a collector starts.
            val result = viewedRepository.removeViewedItem(productCode).toDataEvent()
            emit(
                result
            )
        }.flowOn(Dispatchers.IO)
    }
}
