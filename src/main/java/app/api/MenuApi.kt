/*
 * A single call that fetches the main menu, wrapped in Result.
 */
package app.api;

import ru.torrodex.mobileapp.data.dto.menu.MainMenu;

interface MenuApi {
    /**
     * Yields the data-layer MainMenu DTO, not a domain model like the other APIs.
     */
    suspend fun getMainMenu(): Result<MainMenu>
}
