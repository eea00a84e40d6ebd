/*
 * Feeds the yellow notification into the home view model: load collects the use case's Result
 * flow, and the collector converts each Result into a DataEvent with toDataEvent and sets it on
 * notificationHolder, writing to the holder itself rather than through a value property.
 */
package app.home

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.Notification
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class YellowNotificationLoader(private val viewModel: HomeViewModel) {
    suspend fun load() {
        Log.d("Home", "Requesting notification")
        viewModel.getYellowNotificationUseCase.fetchNotification().collect(YellowNotificationCollector(viewModel = viewModel))
    }

    private class YellowNotificationCollector(private val viewModel: HomeViewModel) : FlowCollector<Result<Notification>> {
        /**
         * Each emission makes two writes, LOADING and then the converted result, so the holder
         * ends on the result.
         */
        override suspend fun emit(value: Result<Notification>) {
            // Every result is preceded by a loading state
            viewModel.notificationHolder.setValue(DataEvent(DataEvent.Status.LOADING, null, null))

            viewModel.notificationHolder.setValue(value.toDataEvent())
        }
    }
}
