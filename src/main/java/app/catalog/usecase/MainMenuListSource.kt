/*
 * Catalog contract for the main menu list: a caller suspends to obtain the flow, then collects it
 * for each event.
 */
package app.catalog.usecase;

import ru.torrodex.dataevent.core.DataEvent;
import ru.torrodex.mobileapp.domain.models.catalog.MainMenuItem;

import kotlinx.coroutines.flow.Flow

/**
 * Returns, via the continuation, a flow of data events holding the main menu list.
 */
interface MainMenuListSource {
    /**
     * Values reach the caller only when it collects the returned flow; the suspending call itself
     * only hands the flow back.
     */
    suspend fun fetchMainMenuList(): Flow<DataEvent<List<MainMenuItem>>>
}
