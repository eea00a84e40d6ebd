/*
 * Loads the main menu as a flow of DataEvent: LOADING first, then SUCCESS with mapped items or
 * ERROR with the failure's throwable. Unlike its sibling sources, no flowOn is applied, so the
 * block runs in the collector's context.
 */
package app.catalog.usecase

import app.api.MenuApi
import app.utils.toMenuItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.torrodex.dataevent.core.DataEvent
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem

class GetMainMenuUseCaseImpl(
    private val menuRepository: MenuApi
) : MainMenuListSource {
    override suspend fun fetchMainMenuList(): Flow<DataEvent<List<MainMenuItem>>> {
        return flow {
            emit(DataEvent<List<MainMenuItem>>(DataEvent.Status.LOADING, null, null))

            // onSuccess and onFailure are inline, which lets the suspending emit run inside their
            // lambdas; only one of them fires.
            menuRepository.getMainMenu().onSuccess { menu ->
                val menuList = menu.items?.toMenuItems().orEmpty()
                emit(DataEvent(DataEvent.Status.SUCCESS, menuList, null))
            }.onFailure { error ->
                emit(DataEvent<List<MainMenuItem>>(DataEvent.Status.ERROR, null, error))
            }
        }
    }
}
