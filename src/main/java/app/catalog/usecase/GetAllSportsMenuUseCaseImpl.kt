/*
 * Turns the main-menu request into a flow that emits LOADING, then either SUCCESS with menu items
 * mapped from the sport list or ERROR carrying the failure's throwable.
 */
package app.catalog.usecase

import app.api.MenuApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.utils.toMenuItems
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

class GetAllSportsMenuUseCaseImpl(
    private val menuRepository: MenuApi
) : MainMenuItemSource {
    override suspend fun fetchMainMenuItems(): Flow<DataEvent<List<MainMenuItem>>> {
        return flow {
            emit(DataEvent<List<MainMenuItem>>(DataEvent.Status.LOADING, null, null))

            // With no flowOn, both the request and the mapping run in the collector's context; a
            // null sportList becomes an empty list, so SUCCESS never carries null data.
            menuRepository.getMainMenu()
                .onSuccess { menu ->
                    // Maps the DTO sport list to domain menu items
                    emit(DataEvent(DataEvent.Status.SUCCESS, menu.sportList?.toMenuItems().orEmpty(), null))
                }
                .onFailure { throwable ->
                    emit(DataEvent<List<MainMenuItem>>(DataEvent.Status.ERROR, null, throwable))
                }
        }
    }
}
