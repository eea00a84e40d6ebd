package api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import ru.torrodex.mobileapp.data.dto.menu.MainMenu
import ru.torrodex.mobileapp.data.dto.products.suggestions.SearchSuggestionResultData

/**
 * API для меню и поиска
 */
interface SearchMenuApi {

    // Поиск подсказок
    @GET("v1/home/search")
    suspend fun searchSuggestions(
        @Query("query") query: String
    ): Response<SearchSuggestionResultData>

    // Получить главное меню
    @GET("v1/home/menu/main")
    suspend fun getMainMenu(): MainMenu
}
