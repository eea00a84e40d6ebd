/*
 * Streams one help-section page, chosen by infoPageId, into a LiveData scope: load first emits a
 * LOADING event, then collects the use case's Result flow, converting each Result with toDataEvent
 * before emitting it to the same scope.
 */
package app.home

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import tracing.toDataEvent
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage
import ru.torrodex.mobileapp.presentation.ui.home.HomeViewModel

internal class InfoPageLoader(
    private val viewModel: HomeViewModel,
    private val infoPageId: String,
) {
    /**
     * The LOADING event is sent once per load call, not once per Result, and load suspends until
     * the page flow completes.
     */
    suspend fun load(liveData: LiveDataScope<DataEvent<HelpSectionPage>>) {
        // Loading state is emitted before the page is requested
        liveData.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        viewModel.getInformationPageUseCase.fetchInformationPage(infoPageId).collect(InfoPageCollector(liveData))
    }

    private class InfoPageCollector(
        private val liveData: LiveDataScope<DataEvent<HelpSectionPage>>,
    ) : FlowCollector<Result<HelpSectionPage>> {
        override suspend fun emit(value: Result<HelpSectionPage>) {
            liveData.emit(value.toDataEvent())
        }
    }
}
