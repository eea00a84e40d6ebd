/*
 * Fetches the main menu through SearchMenuApi and returns it as a Result; recoverCatching turns
 * any caught failure into a failed Result holding MainMenuException, so callers see a single
 * exception type.
 */
package app.repository

import api.SearchMenuApi
import app.api.MenuApi
import app.network.toApiError
import java.util.concurrent.CancellationException
import retrofit2.HttpException
import ru.torrodex.mobileapp.data.dto.menu.MainMenu
import ru.torrodex.mobileapp.domain.exceptions.MainMenuException

/**
 * Репозиторий главного меню.
 */
class MenuRepositoryImpl(

    private val homeApi: SearchMenuApi,

    ) : MenuApi {


    override suspend fun getMainMenu(): Result<MainMenu> {
        // Отмена корутины и Error пробрасываются дальше, остальные ошибки попадают в Result
        val result: Result<MainMenu> = try {
            Result.success(homeApi.getMainMenu())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Error) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // The message is chosen in order: the HTTP error converted by toApiError, then the
        // throwable's own message, then a fixed fallback text.
        return result.recoverCatching { throwable ->
            val message = (throwable as? HttpException)?.toApiError()?.message
                ?: throwable.message
                ?: "Проблема получения меню"
            throw MainMenuException(message, throwable)
        }
    }
}
