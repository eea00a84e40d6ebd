/*
 * Fills a LiveData builder with help regions. It first emits a LOADING event and then switches the
 * LiveData to the help use case's flow. HelpSectionMapFlow wraps that flow, and its collector
 * passes each Result through toDataEvent. The mapping runs only while the LiveData collects, and
 * each upstream Result gives exactly one DataEvent.
 */
package app.profile

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asLiveData
import tracing.toDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.content.HelpRegion
import ru.torrodex.mobileapp.presentation.ui.profile.HelpViewModel

class HelpSectionCoroutine(private val viewModel: HelpViewModel) {

    suspend operator fun invoke(collector: LiveDataScope<DataEvent<*>>) {
        // The LOADING event is emitted before the source is attached, so observers have a state to
        // show while the use case is still working.
        collector.emit(DataEvent(DataEvent.Status.LOADING, null, null))
        collector.emitSource(HelpSectionMapFlow(viewModel.getHelpUseCase()).asLiveData())
    }

    // Maps every result of the help use case to a DataEvent
    class HelpSectionMapFlow(private val flow: Flow<Result<List<HelpRegion>>>) :
        Flow<DataEvent<List<HelpRegion>>> {

        override suspend fun collect(collector: FlowCollector<DataEvent<List<HelpRegion>>>) {
            // Nothing upstream starts until this collect call, and each new collection subscribes
            // to the wrapped flow again.
            flow.collect(HelpSectionMapCollector(collector))
        }

        class HelpSectionMapCollector(
            private val collector: FlowCollector<DataEvent<List<HelpRegion>>>
        ) :
            FlowCollector<Result<List<HelpRegion>>> {
            override suspend fun emit(result: Result<List<HelpRegion>>) {
                collector.emit(result.toDataEvent())
            }
        }
    }

}
