/*
 * Turns one fetch of a Retrofit Response into DataEvents: LOADING, then one of SUCCESS, EMPTY or
 * ERROR. Being a suspend block over a FlowCollector, it can serve as a flow's body.
 */
package app.dataevent

import app.ui.common.Emptiable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import retrofit2.Response
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.dataevent.core.DataEvent.Status

internal class DataEventFlowBody<T : Any>(
    private val fetcher: suspend () -> Response<T>,
) : suspend (FlowCollector<DataEvent<T>>) -> Unit {
    override suspend operator fun invoke(upstream: FlowCollector<DataEvent<T>>) {
        // Emitted before the fetch starts, so the loading state shows while the request runs.
        upstream.emit(DataEvent(Status.LOADING, null, null))
        try {
            val response = fetcher()
            when {
                response.isSuccessful() -> when {
                    // Empty means an Emptiable whose isEmpty is true or an empty List; a null body
                    // passes neither check and goes out as SUCCESS with null data.
                    response.body().let { it is Emptiable && it.isEmpty() } ||
                        response.body().let { it is List<*> && it.isEmpty() } -> {
                        upstream.emit(DataEvent(Status.EMPTY, null, null))
                    }
                    else -> {
                        upstream.emit(DataEvent(Status.SUCCESS, response.body(), null))
                    }
                }

                // A missing resource is reported as an empty result, not an error
                response.code() == 404 -> {
                    upstream.emit(DataEvent(Status.EMPTY, null, null))
                }
                else -> {
                    upstream.emit(
                        DataEvent(
                            Status.ERROR,
                            null,
                            HttpException(response)
                        )
                    )
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation stops the flow rather than becoming an ERROR event.
            throw e
        } catch (e: Exception) {
            upstream.emit(DataEvent(Status.ERROR, null, e))
        }
    }
}
