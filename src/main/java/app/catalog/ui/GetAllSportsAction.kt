package app.catalog.ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsViewModel

class GetAllSportsAction(
    private val viewModel: AllSportsViewModel
) {
    /**
     * Suspends until the menu flow completes.
     */
    suspend fun getAllSports() {
        val menuResult: Flow<DataEvent> = viewModel.mainMenuItemSource.fetchMainMenuItems()
        menuResult.collect(
            GetAllSportsAction.AllSportsCollector(viewModel)
        )
    }

    class AllSportsCollector(private val viewModel: AllSportsViewModel) : FlowCollector<DataEvent> {
        override suspend fun emit(value: DataEvent) {
                // The cast throws unless the LiveData is mutable, and assigning value must happen
                // on the main thread.
                val setter = viewModel.menuLiveDataLazy
                (setter.value as MutableLiveData<DataEvent>).value = value
        }
    }
}
