/*
 * Fetches the main menu items for the all-sports view model and copies each emitted DataEvent, in
 * order, into that view model's sports LiveData.
 */
package app.catalog.ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem
import ru.torrodex.mobileapp.presentation.ui.catalog.AllSportsViewModel

internal class GetAllSportsAction(
    private val viewModel: AllSportsViewModel
) {
    /**
     * Suspends until the source flow completes.
     */
    suspend fun getAllSports() {
        val menuResult: Flow<DataEvent<List<MainMenuItem>>> = viewModel.mainMenuItemSource.fetchMainMenuItems()
        menuResult.collect(
            GetAllSportsAction.AllSportsCollector(viewModel)
        )
    }

    class AllSportsCollector(private val viewModel: AllSportsViewModel) : FlowCollector<DataEvent<List<MainMenuItem>>> {
        override suspend fun emit(value: DataEvent<List<MainMenuItem>>) {
                // The exposed LiveData is cast to MutableLiveData to set value directly, which
                // must run on the main thread.
                val setter = viewModel.sportsLiveDataSource
                (setter as MutableLiveData<DataEvent<List<MainMenuItem>>>).value = value
        }
    }
}
