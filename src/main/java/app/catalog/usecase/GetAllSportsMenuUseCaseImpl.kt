package app.catalog.usecase

import app.api.MenuApi
import app.flow.DataFlow
import kotlinx.coroutines.flow.flow
import mapping.toMainMenuItems
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

class GetAllSportsMenuUseCaseImpl(
    private val menuRepository: MenuApi
) : MainMenuItemSource {
    override suspend fun invoke(): DataFlow<DataEvent<List<MainMenuItem>?>> {
        // There is no flowOn here, so getMainMenu runs in the collector's coroutine context.
        return flow {
            emit(DataEvent(DataEvent.Status.LOADING, null, null))

            menuRepository.getMainMenu()
                .onSuccess { menu ->
                    // Maps the DTO sport list to domain menu items
                    emit(DataEvent(DataEvent.Status.SUCCESS, menu.sportList?.toMainMenuItems().orEmpty(), null))
                }
                .onFailure { throwable ->
                    emit(DataEvent(DataEvent.Status.ERROR, null, throwable))
                }
        }
    }
}
