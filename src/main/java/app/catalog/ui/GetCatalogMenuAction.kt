/*
 * Fetches the main menu list for the catalog view model and copies each emitted DataEvent, in
 * order, into that view model's menu LiveData.
 */
package app.catalog.ui

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem
import ru.torrodex.mobileapp.presentation.ui.catalog.CatalogViewModel

class GetCatalogMenuAction(
    private val viewModel: CatalogViewModel
) {
    /**
     * Suspends until the use case's flow completes.
     */
    suspend fun getMenu() {
        val menuResult: Flow<DataEvent<List<MainMenuItem>>> = viewModel.getMainMenuUseCase.fetchMainMenuList()
        menuResult.collect(
            GetCatalogMenuAction.CatalogMenuCollector(viewModel)
        )
    }

    class CatalogMenuCollector(private val viewModel: CatalogViewModel) : FlowCollector<DataEvent<List<MainMenuItem>>> {
        override suspend fun emit(value: DataEvent<List<MainMenuItem>>) {
            // Setting value rather than posting must happen on the main thread, and each emission
            // replaces the previous one.
            val setter = viewModel.mutableMenuLiveData
            (setter as MutableLiveData<DataEvent<List<MainMenuItem>>>).value = value
        }
    }
}
