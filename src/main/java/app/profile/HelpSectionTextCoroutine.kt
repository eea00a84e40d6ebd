/*
 * Fills a LiveData builder with the help page for the given section. It emits LOADING first and
 * then switches to fetchInformationPage(section) as the source. HelpSectionTextMapFlow wraps that
 * flow, and its collector converts each Result with toDataEvent. Because the page type is
 * nullable, a successful Result can carry no page, and it is still forwarded as an event.
 */
package app.profile

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.content.HelpSectionPage
import ru.torrodex.mobileapp.presentation.ui.profile.HelpViewModel

class HelpSectionTextCoroutine(private val viewModel: HelpViewModel, private val section: String) {

    suspend operator fun invoke(collector: LiveDataScope<DataEvent<*>>) {
        collector.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        // The section string goes straight to the use case. This class does not check it, so an
        // empty or unknown section is left for the use case to handle.
        collector.emitSource(HelpSectionTextMapFlow(viewModel.getInformationPageUseCase.fetchInformationPage(section)).asLiveData())
    }

    // Maps every result of the information page use case to a DataEvent
    class HelpSectionTextMapFlow(private val flow: Flow<Result<HelpSectionPage?>>) :
        Flow<DataEvent<HelpSectionPage?>> {

        override suspend fun collect(collector: FlowCollector<DataEvent<HelpSectionPage?>>) {
            flow.collect(HelpSectionTextMapCollector(collector))
        }

        class HelpSectionTextMapCollector(
            private val collector: FlowCollector<DataEvent<HelpSectionPage?>>
        ) :
            FlowCollector<Result<HelpSectionPage?>> {
            override suspend fun emit(result: Result<HelpSectionPage?>) {
                // There is one emission per upstream Result, in the same order, and this collector
                // keeps no state between calls.
                collector.emit(result.toDataEvent())
            }
        }
    }

}
