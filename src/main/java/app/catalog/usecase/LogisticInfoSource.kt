/*
 * A source of logistic info per id; the returned flow is collected to receive it as data events.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.product.LogisticInfo;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events with the logistic info for the id.
 */
interface LogisticInfoSource {
    suspend fun fetchLogisticInfo(id: String): Flow<DataEvent<LogisticInfo>>
}
